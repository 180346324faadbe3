/*
 * Builds the On Demand category grid. onCreateView wires the views, creates an empty categoryList,
 * then calls loadCategories. With a network, loadCategories starts a LoadOnDemandCat request;
 * without one, it sets errorMessage and shows the empty layout. setAdapter puts categoryList in a
 * fresh AdapterOnDemandCat, then refreshVisibility picks the grid or the empty layout by whether
 * that list is empty. The listener objects built here are each handed this fragment, and the
 * search menu is set up once setHasOptionsMenu has been called.
 */
package com.velrivia.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.adapter.AdapterOnDemandCat;
import com.velrivia.asyncTasks.LoadOnDemandCat;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.utils.Methods;
import com.velrivia.utils.RecyclerItemClickListener;
import com.velrivia.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * The On Demand section: the categories in a two-column grid, on the city details layout.
 * BaseActivity adds it under the tag getString(R.string.on_demand); a category opens
 * FragmentOnDemandDetails over it.
 */
public class FragmentOnDemandCat extends Fragment {

    RecyclerView recyclerView;
    AdapterOnDemandCat adapter;
    ArrayList<ItemOnDemandCat> categoryList;
    CircularProgressBar progressBar;
    LinearLayout emptyLayout;
    private TextView emptyText;
    /**
     * Stays null until something sets it; refreshVisibility puts whatever it holds into emptyText
     * on every call.
     */
    String errorMessage;
    SearchView searchView;
    Methods methods;
    // Opens the tapped category after the interstitial.
    InterAdListener adListener = new OnDemandCatInterAdListener(this);
    SearchView.OnQueryTextListener queryListener = new OnDemandCatSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // SearchMenu.create clears the menu before inflating menu_search, so any items added
        // earlier are dropped; the returned view is kept in searchView.
        searchView = SearchMenu.create(menu, inflater, queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_city_detail, container, false);
        methods = new Methods(getActivity());
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyText = rootView.findViewById(R.id.textView_empty_msg);
        View tryButton = rootView.findViewById(R.id.button_empty_try);
        // The retry button takes the first theme colour from SharedPref as its tint.
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(new SharedPref(getActivity()).getFirstColor()));
        tryButton.setOnClickListener(new OnDemandCatBackClickListener(this));
        progressBar = rootView.findViewById(R.id.progressBar_city_details);
        categoryList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recyclerView_city_detail);
        recyclerView.setHasFixedSize(true);
        // Two columns: a list of 5 categories fills three rows, the last with one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // AdapterOnDemandCat handles no clicks; a tap on a row comes through this.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new OnDemandCatItemClickListener(this)));
        // Runs only after every view and categoryList are set, because the offline branch calls
        // refreshVisibility at once and touches all of them.
        loadCategories();
        // Without this, onCreateOptionsMenu is never called and the search item does not appear.
        setHasOptionsMenu(true);
        return rootView;
    }

    final void loadCategories() {
        if (methods.isConnectingToInternet()) {
            // Every empty argument is skipped by getAPIRequest, so the request body holds only
            // "page": 0 and "method_name": "get_on_demand_cat".
            new LoadOnDemandCat(new OnDemandCatListListener(this), methods.getAPIRequest("get_on_demand_cat", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            // categoryList is still the empty list from onCreateView here, so refreshVisibility
            // shows the empty layout with this message.
            errorMessage = getString(R.string.internet_not_connected);
            refreshVisibility();
        }
    }

    // The index in categoryList of the category with this id (0 if none): the adapter's rows may
    // be filtered.
    int getPositionForId(String id) {
        // A linear scan in list order: with duplicate ids the first match wins. Every item's id
        // must be non-null, since equals is called on it.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId().equals(id)) {
                return i;
            }
        }
        // A caller cannot tell a miss from a match on the first item.
        return 0;
    }

    // The list, or the empty layout with errorMessage.
    final void refreshVisibility() {
        boolean empty = categoryList.isEmpty();
        // Hidden in both cases, whether the grid or the empty layout is shown.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        emptyText.setText(errorMessage);
    }

    final void setAdapter() {
        // A new adapter is built on each call, over the same categoryList object.
        adapter = new AdapterOnDemandCat(getActivity(), categoryList);
        recyclerView.setAdapter(adapter);
        refreshVisibility();
    }
}
