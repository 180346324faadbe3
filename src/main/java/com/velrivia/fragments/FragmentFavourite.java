/*
 * Lists the radios returned by DBHelper.getAllData in a two-column vertical grid. The list is read
 * once in onCreateView, bound to AdapterCityDetails, and either the grid or the empty text is
 * shown based on its size. The search menu item passes text changes to FavouriteSearchListener.
 */
package com.velrivia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.adapter.AdapterCityDetails;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.DBHelper;

import java.util.ArrayList;

public class FragmentFavourite extends Fragment {

    RecyclerView recyclerView;
    private TextView emptyText;
    AdapterCityDetails adapter;
    /**
     * Loaded once in onCreateView and handed to the adapter as its list.
     */
    ArrayList<ItemRadio> favourites;
    SearchView searchView;
    private DBHelper dbHelper;
    SearchView.OnQueryTextListener queryListener = new FavouriteSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first keeps a single search item when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchMenu = menu.findItem(R.id.search);
        MenuItemCompat.setShowAsAction(searchMenu, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) searchMenu.getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_favorite, container, false);

        dbHelper = new DBHelper(getActivity());
        favourites = dbHelper.getAllData();

        emptyText = rootView.findViewById(R.id.textView_empty_fav);

        adapter = new AdapterCityDetails(getActivity(), favourites);
        // Two columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);

        recyclerView = rootView.findViewById(R.id.recyclerView_fav);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Zero favourites hides the grid and shows the empty text; the choice is made only here,
        // when the view is created.
        if (favourites.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

        // Needed so that onCreateOptionsMenu runs and adds the search item.
        setHasOptionsMenu(true);

        return rootView;
    }
}
