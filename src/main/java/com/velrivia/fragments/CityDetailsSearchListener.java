package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class CityDetailsSearchListener implements SearchView.OnQueryTextListener {

    final FragmentCityDetails detailsFragment;

    CityDetailsSearchListener(FragmentCityDetails detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filters only while the field is expanded. There is no size check, so adapter must
        // already exist.
        if (!detailsFragment.searchView.isIconified()) {
            detailsFragment.adapter.getFilter().filter(s);
            detailsFragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
