/*
 * Reports a suggestion upload back to FragmentSuggestion. onStart shows the progress dialog.
 * onEnd, if the fragment is still attached, dismisses the dialog and acts on the two status
 * strings.
 */
package com.velrivia.fragments;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.SuccessListener;

class SuggestUploadListener implements SuccessListener {

    final FragmentSuggestion suggestionFragment;

    SuggestUploadListener(FragmentSuggestion suggestionFragment) {
        this.suggestionFragment = suggestionFragment;
    }

    @Override
    public void onEnd(String result, String isSuccess, String message) {
        if (suggestionFragment.getActivity() != null) {
            // Dismissing before the branches means every outcome leaves the progress dialog
            // closed.
            suggestionFragment.progressDialog.dismiss();
            // Only a result of "1" goes on to check isSuccess. There, "1" clears the form and
            // shows the success dialog, "-1" shows the server's message as a toast, and any other
            // value is reported as a server error.
            if (result.equals("1")) {
                if (isSuccess.equals("1")) {
                    suggestionFragment.imagePreview.setImageResource(R.drawable.placeholder_upload);
                    suggestionFragment.titleInput.setText("");
                    suggestionFragment.descriptionInput.setText("");
                    // Resetting imagePath to empty means the next submit requires a newly picked
                    // image.
                    suggestionFragment.imagePath = "";
                    suggestionFragment.showUploadSuccess(message);
                } else if (isSuccess.equals("-1")) {
                    suggestionFragment.methods.showToast(message);
                } else {
                    suggestionFragment.methods.showToast(suggestionFragment.getString(R.string.error_server));
                }
            } else {
                suggestionFragment.methods.showToast(suggestionFragment.getString(R.string.error_server));
            }
        }
    }

    @Override
    public void onStart() {
        suggestionFragment.progressDialog.show();
    }
}
