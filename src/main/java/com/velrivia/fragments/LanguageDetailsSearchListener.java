/*
 * Filters the language details adapter as the search text changes, but only while the SearchView
 * is expanded. Submitting adds nothing.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class LanguageDetailsSearchListener implements SearchView.OnQueryTextListener {

    final FragmentLanguageDetails languageDetailsFragment;

    LanguageDetailsSearchListener(FragmentLanguageDetails languageDetailsFragment) {
        this.languageDetailsFragment = languageDetailsFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // When the SearchView is iconified (collapsed), text changes do not filter the list.
        if (!languageDetailsFragment.searchView.isIconified()) {
            languageDetailsFragment.adapter.getFilter().filter(newText);
            languageDetailsFragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
