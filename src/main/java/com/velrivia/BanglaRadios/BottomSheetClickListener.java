/*
 * Click handler that opens BaseActivity's bottom sheet dialog. It ignores the clicked view, so any
 * trigger can share it.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class BottomSheetClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    BottomSheetClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showBottomSheetDialog();
    }
}
