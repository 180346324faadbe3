/*
 * Filters the on-demand category adapter as the search text changes, only when categories are
 * loaded and the SearchView is expanded.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class OnDemandCatSearchListener implements SearchView.OnQueryTextListener {

    final FragmentOnDemandCat onDemandCatFragment;

    OnDemandCatSearchListener(FragmentOnDemandCat onDemandCatFragment) {
        this.onDemandCatFragment = onDemandCatFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Both conditions must hold. With no categories, or with the search collapsed, typing
        // filters nothing.
        if (onDemandCatFragment.categoryList.size() > 0 && !onDemandCatFragment.searchView.isIconified()) {
            onDemandCatFragment.adapter.getFilter().filter(newText);
            onDemandCatFragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
