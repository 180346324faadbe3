/*
 * Loads featured radios from the API into a two-column grid, with an empty layout and retry button
 * for failures. onCreateView sets up the views and calls loadRadios; online it runs LoadRadioList
 * with a FeaturedRadioListener callback, offline it sets errorMessage and calls updateViews.
 * setAdapter binds radioList to a new adapter and then calls updateViews. Retry reruns loadRadios,
 * and the search menu item passes text changes to FeaturedSearchListener.
 */
package com.velrivia.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.adapter.AdapterCityDetails;
import com.velrivia.asyncTasks.LoadRadioList;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class FragmentFeaturedRadio extends Fragment {

    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    AdapterCityDetails adapter;
    ArrayList<ItemRadio> radioList;
    CircularProgressBar progressBar;
    private TextView emptyMessage;
    /**
     * Static, so it holds the button of whichever instance ran onCreateView last.
     */
    public static Button button_try;
    SharedPref sharedPref;
    /**
     * Shown in the empty layout when radioList is empty; must be set before updateViews.
     */
    String errorMessage;
    SearchView searchView;
    Methods methods;
    SearchView.OnQueryTextListener queryListener = new FeaturedSearchListener(this);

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
        // Uses the city detail layout, so the view ids below are the city detail ones.
        View rootView = inflater.inflate(R.layout.activity_city_detail, container, false);

        methods = new Methods(getActivity());
        sharedPref = new SharedPref(getActivity());

        radioList = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.progressBar_city_details);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyMessage = rootView.findViewById(R.id.textView_empty_msg);
        button_try = rootView.findViewById(R.id.button_empty_try);
        // The retry button is tinted with the first colour from SharedPref.
        ViewCompat.setBackgroundTintList(button_try, ColorStateList.valueOf(sharedPref.getFirstColor()));

        recyclerView = rootView.findViewById(R.id.recyclerView_city_detail);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Runs only after methods, radioList and the views are assigned, since loadRadios and
        // updateViews use them.
        loadRadios();

        button_try.setOnClickListener(new FeaturedRetryListener(this));

        // Without this, onCreateOptionsMenu is not called and no search item appears.
        setHasOptionsMenu(true);

        return rootView;
    }

    //Reload radios
    final void loadRadios() {
        if (methods.isConnectingToInternet()) {
            // Constants.search_text is sent in the fifth argument position; the other text
            // arguments are empty.
            new LoadRadioList(new FeaturedRadioListener(this), methods.getAPIRequest("get_featured_radio", 0, "","", Constants.search_text, "", "", "","", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.internet_not_connected);
            updateViews();
        }
    }

    //Manage Show hide Empty layout
    final void updateViews() {
        // This method leaves progressBar untouched; with zero items, errorMessage replaces the
        // grid.
        if (radioList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyMessage.setText(errorMessage);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    //Show radios to recyclerview
    final void setAdapter() {
        // A new adapter is built on each call over the same radioList object.
        adapter = new AdapterCityDetails(getActivity(), radioList);
        recyclerView.setAdapter(adapter);
        updateViews();
    }
}
