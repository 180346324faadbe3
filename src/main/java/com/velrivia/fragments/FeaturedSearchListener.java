/*
 * Filters the featured radio adapter as the search text changes, but only while the search view is
 * expanded. Submit returns false, so the SearchView handles it by default.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class FeaturedSearchListener implements SearchView.OnQueryTextListener {

    final FragmentFeaturedRadio featuredFragment;

    FeaturedSearchListener(FragmentFeaturedRadio featuredFragment) {
        this.featuredFragment = featuredFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (!featuredFragment.searchView.isIconified()) {
            featuredFragment.adapter.getFilter().filter(newText);
            featuredFragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
