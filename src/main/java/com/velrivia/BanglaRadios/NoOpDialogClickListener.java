/*
 * Dialog button handler that does nothing, leaving only the dialog's default dismissal. The stored
 * activity is never used.
 */
package com.velrivia.BanglaRadios;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;

    NoOpDialogClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // Empty
    }
}
