/*
 * Cancel button handler that finishes RegisterActivity, leaving the form without submitting it.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class RegisterCancelClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    RegisterCancelClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
