/*
 * Dialog button handler that finishes BaseActivity whichever button was pressed, because the which
 * argument is never read.
 */
package com.velrivia.BanglaRadios;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;

    FinishDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
