package com.velrivia.fragments;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.widget.SearchView;

import com.velrivia.BanglaRadios.R;

/**
 * The options menu of the list screens: only the search item of menu_search.
 */
class SearchMenu {

    static SearchView create(Menu menu, MenuInflater inflater, SearchView.OnQueryTextListener listener) {
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(listener);
        return searchView;
    }
}
