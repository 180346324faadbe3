/*
 * Filters the static FragmentLanguage.adapterLanguage as the search text changes.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class LanguageSearchListener implements SearchView.OnQueryTextListener {

    final FragmentLanguage languageFragment;

    LanguageSearchListener(FragmentLanguage languageFragment) {
        this.languageFragment = languageFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // With no languages loaded, or with the SearchView collapsed, typing filters nothing, yet
        // the change is still reported as handled.
        if (languageFragment.languageList.size() > 0) {
            if (!languageFragment.searchView.isIconified()) {
                FragmentLanguage.adapterLanguage.getFilter().filter(newText);
                FragmentLanguage.adapterLanguage.notifyDataSetChanged();
            }
        }
        return true;
    }
}
