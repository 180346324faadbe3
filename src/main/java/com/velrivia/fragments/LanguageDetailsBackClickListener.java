/*
 * Holds a FragmentLanguageDetails and, on a click of any view it is set on, asks it to load its
 * radios again through loadRadios.
 */
package com.velrivia.fragments;

import android.view.View;

class LanguageDetailsBackClickListener implements View.OnClickListener {

    final FragmentLanguageDetails languageDetailsFragment;

    LanguageDetailsBackClickListener(FragmentLanguageDetails languageDetailsFragment) {
        this.languageDetailsFragment = languageDetailsFragment;
    }

    @Override
    public void onClick(View v) {
        languageDetailsFragment.loadRadios();
    }
}
