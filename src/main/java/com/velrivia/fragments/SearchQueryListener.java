package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

import com.velrivia.utils.Constants;

/**
 * A new query on the search results screen loads its results in place.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

    final FragmentSearch fragment;

    SearchQueryListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Stored as HomeSearchListener stores it: loadRadios reads Constants.search_text.
        if (!query.trim().equals("") && fragment.getActivity() != null) {
            Constants.search_text = query.replace(" ", "%20");
            fragment.loadRadios();
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
