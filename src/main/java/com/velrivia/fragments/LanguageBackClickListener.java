package com.velrivia.fragments;

import android.view.View;

/**
 * Clicking only delegates to the fragment's navigateBack.
 */
class LanguageBackClickListener implements View.OnClickListener {

    final FragmentLanguage languageFragment;

    LanguageBackClickListener(FragmentLanguage languageFragment) {
        this.languageFragment = languageFragment;
    }

    @Override
    public void onClick(View v) {
        languageFragment.navigateBack();
    }
}
