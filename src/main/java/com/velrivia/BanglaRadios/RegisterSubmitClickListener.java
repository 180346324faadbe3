/*
 * Submit button handler: registerUser runs only when validateInput returns true. Unlike the
 * profile save handler, it does no connectivity check here.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput())
            activity.registerUser();
    }
}
