/*
 * Click handler that closes BaseActivity's bottom sheet dialog. The dialog must already exist when
 * the click arrives.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    DismissClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomSheetDialog.dismiss();
    }
}
