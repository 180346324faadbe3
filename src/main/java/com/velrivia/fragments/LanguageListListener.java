/*
 * Connects the language-list request to FragmentLanguage. onStart clears languageList and leaves
 * only the progress bar visible. onEnd either adds the languages and calls setAdapter, or stores
 * an error text and calls updateEmptyState. The progress bar is hidden at the end of every
 * attached onEnd.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.LanguageListener;
import com.velrivia.item.ItemLanguage;

import java.util.ArrayList;

class LanguageListListener implements LanguageListener {

    final FragmentLanguage languageFragment;

    LanguageListListener(FragmentLanguage languageFragment) {
        this.languageFragment = languageFragment;
    }

    @Override
    public void onStart() {
        languageFragment.languageList.clear();
        languageFragment.emptyLayout.setVisibility(View.GONE);
        languageFragment.progressBar.setVisibility(View.VISIBLE);
        languageFragment.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemLanguage> arrayList) {
        // All work is skipped once the fragment has no host activity.
        if (languageFragment.getActivity() != null) {
            if (success.equals("1")) {
                // A verifyStatus of "-1" shows the server's message in the verify dialog and keeps
                // it as errorMessage, with languageList left empty.
                if (!verifyStatus.equals("-1")) {
                    languageFragment.languageList.addAll(arrayList);
                    // Reset on success too, so a stale server or verify message is replaced by the
                    // not-found text.
                    languageFragment.errorMessage = languageFragment.getString(R.string.items_not_found);
                    languageFragment.setAdapter();
                } else {
                    languageFragment.errorMessage = message;
                    languageFragment.methods.getVerifyDialog(languageFragment.getString(R.string.error_unauth_access), message);
                    languageFragment.updateEmptyState();
                }
            } else {
                // Any success value other than "1" ends here with the server-error text.
                languageFragment.errorMessage = languageFragment.getString(R.string.error_server);
                languageFragment.updateEmptyState();
            }

            languageFragment.progressBar.setVisibility(View.GONE);
        }
    }
}
