/*
 * OK-button handler for the upload-success dialog. The body is empty because an AlertDialog button
 * dismisses its dialog by itself.
 */
package com.velrivia.fragments;

import android.content.DialogInterface;

class SuggestDialogListener implements DialogInterface.OnClickListener {

    final FragmentSuggestion suggestionFragment;

    SuggestDialogListener(FragmentSuggestion suggestionFragment) {
        this.suggestionFragment = suggestionFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
