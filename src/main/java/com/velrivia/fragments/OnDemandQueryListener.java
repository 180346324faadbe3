/*
 * Filters the on-demand fragment's adapter as search text changes, and puts the full adapter back
 * once the search view is iconified.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;

class OnDemandQueryListener implements SearchView.OnQueryTextListener {

    final FragmentOnDemandDetails fragment;

    OnDemandQueryListener(FragmentOnDemandDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // With an empty radioList nothing is filtered, yet the change is still reported handled.
        if (fragment.radioList.size() > 0) {
            if (fragment.searchView.isIconified()) {
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
            } else {
                fragment.adapter.getFilter().filter(newText);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        return true;
    }
}
