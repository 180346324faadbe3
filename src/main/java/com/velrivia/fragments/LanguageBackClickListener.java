/*
 * Holds a FragmentLanguage and, on a click of any view it is set on, asks that fragment to load
 * its languages again; the clicked view is not used.
 */
package com.velrivia.fragments;

import android.view.View;

/**
 * Clicking reloads the languages through loadLanguages.
 */
class LanguageBackClickListener implements View.OnClickListener {

    final FragmentLanguage languageFragment;

    LanguageBackClickListener(FragmentLanguage languageFragment) {
        this.languageFragment = languageFragment;
    }

    @Override
    public void onClick(View v) {
        languageFragment.loadLanguages();
    }
}
