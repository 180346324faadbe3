/*
 * Filters the city-details radio adapter as the search text changes. Submitting returns false, so
 * the SearchView keeps its default submit handling.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class CityDetailsSearchListener implements SearchView.OnQueryTextListener {

    final FragmentCityDetails detailsFragment;

    CityDetailsSearchListener(FragmentCityDetails detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text that arrives while the search view is collapsed (iconified) is ignored, so closing
        // the view does not refilter.
        if (!detailsFragment.searchView.isIconified()) {
            detailsFragment.adapter.getFilter().filter(newText);
            detailsFragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
