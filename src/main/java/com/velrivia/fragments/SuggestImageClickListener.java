/*
 * Handles taps on the suggestion image. The picker opens only when checkStoragePermission returns
 * true, so a tap that triggers a permission request opens nothing.
 */
package com.velrivia.fragments;

import android.view.View;

class SuggestImageClickListener implements View.OnClickListener {

    final FragmentSuggestion suggestionFragment;

    SuggestImageClickListener(FragmentSuggestion suggestionFragment) {
        this.suggestionFragment = suggestionFragment;
    }

    @Override
    public void onClick(View v) {
        if (suggestionFragment.checkStoragePermission()) {
            suggestionFragment.openImagePicker();
        }
    }
}
