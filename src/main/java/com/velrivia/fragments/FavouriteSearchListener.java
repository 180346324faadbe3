package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class FavouriteSearchListener implements SearchView.OnQueryTextListener {

    final FragmentFavourite favouriteFragment;

    FavouriteSearchListener(FragmentFavourite favouriteFragment) {
        this.favouriteFragment = favouriteFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // An empty favourites list ignores the query. Collapsing the field reattaches the adapter
        // to restore the full list; while the field is expanded, the text filters it.
        if (favouriteFragment.favourites.size() > 0) {
            if (favouriteFragment.searchView.isIconified()) {
                favouriteFragment.recyclerView.setAdapter(favouriteFragment.adapter);
                favouriteFragment.adapter.notifyDataSetChanged();
            } else {
                favouriteFragment.adapter.getFilter().filter(s);
                favouriteFragment.adapter.notifyDataSetChanged();
            }
        }
        return true;
    }
}
