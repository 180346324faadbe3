/*
 * Validates the suggestion form on submit. It then shows a toast naming the first problem, sends
 * the user to LoginActivity, or starts the upload through submitSuggestion.
 */
package com.velrivia.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velrivia.BanglaRadios.LoginActivity;
import com.velrivia.BanglaRadios.R;
import com.velrivia.utils.Constants;

class SuggestSubmitListener implements View.OnClickListener {

    final FragmentSuggestion suggestionFragment;

    SuggestSubmitListener(FragmentSuggestion suggestionFragment) {
        this.suggestionFragment = suggestionFragment;
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order (connection, title, description, image, then login), and
        // only the first failing check is reported. Example: with an empty title and no image,
        // only the enter_song_title toast appears.
        if (suggestionFragment.methods.isConnectingToInternet()) {
            if (TextUtils.isEmpty(suggestionFragment.titleInput.getText())) {
                suggestionFragment.methods.showToast(suggestionFragment.getString(R.string.enter_song_title));
            } else if (TextUtils.isEmpty(suggestionFragment.descriptionInput.getText())) {
                suggestionFragment.methods.showToast(suggestionFragment.getString(R.string.enter_song_desc));
            } else if (suggestionFragment.imagePath.equals("")) {
                suggestionFragment.methods.showToast(suggestionFragment.getString(R.string.select_image));
            } else if (!Constants.isLogged) {
                Intent loginIntent = new Intent(suggestionFragment.getActivity(), LoginActivity.class);
                loginIntent.putExtra("from", "app");
                suggestionFragment.startActivity(loginIntent);
            } else {
                suggestionFragment.submitSuggestion();
            }
        } else {
            suggestionFragment.methods.showToast(suggestionFragment.getString(R.string.internet_not_connected));
        }
    }
}
