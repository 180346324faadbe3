/*
 * Empty dialog button handler bound to a BaseActivity: clicking it calls nothing and changes no
 * state.
 */
package com.velrivia.BanglaRadios;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissDialogListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
