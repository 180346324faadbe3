/*
 * Filters the city adapter, which FragmentCity keeps in a static field, as the search text
 * changes. Submit returns false and is left to the SearchView.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class CitySearchListener implements SearchView.OnQueryTextListener {

    final FragmentCity cityFragment;

    CitySearchListener(FragmentCity cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Nothing is filtered until at least one city has loaded. Text that arrives while the
        // search view is collapsed is also ignored.
        if (cityFragment.cityList.size() > 0) {
            if (!cityFragment.searchView.isIconified()) {
                FragmentCity.adapterCity.getFilter().filter(newText);
                FragmentCity.adapterCity.notifyDataSetChanged();
            }
        }
        return true;
    }
}
