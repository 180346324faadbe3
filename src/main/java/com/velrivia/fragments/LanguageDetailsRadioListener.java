/*
 * Connects a radio-list request to FragmentLanguageDetails. onStart clears radioList and leaves
 * only the progress bar visible. onEnd either fills the list and calls setAdapter, or stores an
 * error text and calls refreshVisibility. onStart must come first for the same request, since it
 * is what empties the list between loads.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

class LanguageDetailsRadioListener implements RadioListListener {

    final FragmentLanguageDetails languageDetailsFragment;

    LanguageDetailsRadioListener(FragmentLanguageDetails languageDetailsFragment) {
        this.languageDetailsFragment = languageDetailsFragment;
    }

    @Override
    public void onStart() {
        languageDetailsFragment.radioList.clear();
        languageDetailsFragment.emptyLayout.setVisibility(View.GONE);
        languageDetailsFragment.progressBar.setVisibility(View.VISIBLE);
        languageDetailsFragment.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemRadio> arrayList) {
        // No views or strings are touched unless the fragment still has a host activity.
        if (languageDetailsFragment.getActivity() != null) {
            if (success.equals("1")) {
                // A verifyStatus of "-1" makes the server's message both the error text and the
                // verify dialog's body. No radios are added.
                if (!verifyStatus.equals("-1")) {
                    languageDetailsFragment.radioList.addAll(arrayList);
                    // errorMessage is reset to the not-found text even when radios arrive,
                    // replacing any earlier error.
                    languageDetailsFragment.errorMessage = languageDetailsFragment.getString(R.string.items_not_found);
                    languageDetailsFragment.setAdapter();
                } else {
                    languageDetailsFragment.errorMessage = message;
                    languageDetailsFragment.methods.getVerifyDialog(languageDetailsFragment.getString(R.string.error_unauth_access), message);
                    languageDetailsFragment.refreshVisibility();
                }
            } else {
                // Any success value other than "1", for example "0", ends here with the
                // server-error text.
                languageDetailsFragment.errorMessage = languageDetailsFragment.getString(R.string.error_server);
                languageDetailsFragment.refreshVisibility();
            }

            // The progress bar is hidden whichever branch ran.
            languageDetailsFragment.progressBar.setVisibility(View.GONE);
        }
    }
}
