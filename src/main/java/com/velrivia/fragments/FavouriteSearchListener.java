/*
 * Filters the favourites adapter as search text changes, but only when there is at least one
 * favourite. Submit returns false and is left to the SearchView.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class FavouriteSearchListener implements SearchView.OnQueryTextListener {

    final FragmentFavourite favouriteFragment;

    FavouriteSearchListener(FragmentFavourite favouriteFragment) {
        this.favouriteFragment = favouriteFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (favouriteFragment.favourites.size() > 0) {
            // When the search view is collapsed, the adapter is reattached to the RecyclerView and
            // notified rather than filtered, so the list is redrawn from the adapter's current
            // state.
            if (favouriteFragment.searchView.isIconified()) {
                favouriteFragment.recyclerView.setAdapter(favouriteFragment.adapter);
                favouriteFragment.adapter.notifyDataSetChanged();
            } else {
                favouriteFragment.adapter.getFilter().filter(newText);
                favouriteFragment.adapter.notifyDataSetChanged();
            }
        }
        return true;
    }
}
