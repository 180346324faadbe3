/*
 * Dialog button handler that holds a BaseActivity, but its click does nothing and changes no
 * state.
 */
package com.velrivia.BanglaRadios;

import android.content.DialogInterface;

class BaseDismissListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    BaseDismissListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
