/*
 * Lists the stations of the selected language. onCreateView builds the views, attaches an adapter
 * over an empty radioList and calls loadRadios. Offline, loadRadios calls refreshVisibility
 * straight away; online, it starts a LoadRadioList whose LanguageDetailsRadioListener receives the
 * answer. setAdapter then puts a new adapter over the same list and calls refreshVisibility, which
 * ends the loading state. Constants.itemLanguage must be set before this fragment creates its
 * view, because loadRadios reads its id.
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
import com.velrivia.adapter.AdapterCityDetails;
import com.velrivia.asyncTasks.LoadRadioList;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * The stations of Constants.itemLanguage in a two-column grid, on the city details layout.
 */
public class FragmentLanguageDetails extends Fragment {

    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    /**
     * Replaced by setAdapter; the adapter built in onCreateView and its replacement both wrap the
     * same radioList object.
     */
    AdapterCityDetails adapter;
    /**
     * Text for the empty layout. It stays null until something sets it.
     */
    String errorMessage;
    ArrayList<ItemRadio> radioList;
    CircularProgressBar progressBar;
    private TextView emptyMessage;
    SearchView searchView;
    Methods methods;
    /**
     * Created with the fragment object, before onCreateView, and passed to SearchMenu each time
     * the menu is built.
     */
    SearchView.OnQueryTextListener queryListener = new LanguageDetailsSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // searchView stays null until the menu is created, which needs the setHasOptionsMenu(true)
        // call in onCreateView.
        searchView = SearchMenu.create(menu, inflater, queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_city_detail, container, false);
        methods = new Methods(getActivity());
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyMessage = rootView.findViewById(R.id.textView_empty_msg);
        View tryButton = rootView.findViewById(R.id.button_empty_try);
        // The retry button is tinted with the saved first theme colour.
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(new SharedPref(getActivity()).getFirstColor()));
        tryButton.setOnClickListener(new LanguageDetailsBackClickListener(this));
        progressBar = rootView.findViewById(R.id.progressBar_city_details);
        // A new empty list per view, so the grid shows nothing until an answer arrives.
        radioList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recyclerView_city_detail);
        recyclerView.setHasFixedSize(true);
        // Two columns, so 5 stations fill rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // LanguageDetailsSearchListener filters before the stations may have loaded.
        adapter = new AdapterCityDetails(getActivity(), radioList);
        recyclerView.setAdapter(adapter);
        loadRadios();
        setHasOptionsMenu(true);
        return rootView;
    }

    final void loadRadios() {
        if (methods.isConnectingToInternet()) {
            // The language id goes in the fifth string slot; the other slots stay 0, empty strings
            // or null. A null Constants.itemLanguage throws NullPointerException here.
            new LoadRadioList(new LanguageDetailsRadioListener(this), methods.getAPIRequest("get_radio_by_language_id", 0, "", "", "", "", Constants.itemLanguage.getId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            // radioList is still empty here, so refreshVisibility shows the empty layout with this
            // message.
            errorMessage = getString(R.string.internet_not_connected);
            refreshVisibility();
        }
    }

    // The list, or the empty layout with errorMessage.
    final void refreshVisibility() {
        // Emptiness picks the view: no stations shows ll_empty, while any station shows the grid.
        boolean empty = radioList.isEmpty();
        // Hidden in both branches, so every call ends the loading state.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Set even when the grid shows. A null errorMessage leaves the text blank.
        emptyMessage.setText(errorMessage);
    }

    final void setAdapter() {
        // Builds a new adapter over the same radioList, replacing the one created in onCreateView.
        adapter = new AdapterCityDetails(getActivity(), radioList);
        recyclerView.setAdapter(adapter);
        refreshVisibility();
    }
}
