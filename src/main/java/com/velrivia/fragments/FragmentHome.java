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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.adapter.AdapterRadioList;
import com.velrivia.asyncTasks.LoadHome;
import com.velrivia.asyncTasks.LoadRadioList;
import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * The first page of FragmentMain: featured and most viewed stations in two rows, then the station
 * list. Submitting a search opens FragmentSearch over the parent.
 */
public class FragmentHome extends Fragment {

    // Static so that BaseActivity can redraw the lists when the playing station changes.
    public static AdapterRadioList adapterRadioList, adapterRadioList_mostview, adapterRadioList_featured;

    RecyclerView recyclerView, mostViewedRecycler, featuredRecycler;
    ArrayList<ItemRadio> radioList, mostViewedList, featuredList;
    ArrayList<ItemOnDemandCat> categoryList;
    CircularProgressBar progressBar;
    // Holds the lists and the no-data message; hidden while the lists load.
    LinearLayout homeLayout;
    private View featuredLayout, mostViewedLayout, radioListLayout, noDataLayout;
    private TextView noDataText;
    Methods methods;
    SearchView.OnQueryTextListener queryListener = new HomeSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        SearchMenu.create(menu, inflater, queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        methods = new Methods(getActivity());
        radioList = new ArrayList<>();
        mostViewedList = new ArrayList<>();
        featuredList = new ArrayList<>();
        categoryList = new ArrayList<>();

        progressBar = rootView.findViewById(R.id.progressBar_home);
        homeLayout = rootView.findViewById(R.id.ll_home);
        featuredLayout = rootView.findViewById(R.id.ll_home_featured);
        mostViewedLayout = rootView.findViewById(R.id.ll_home_mostview);
        radioListLayout = rootView.findViewById(R.id.ll_home_radios);
        noDataLayout = rootView.findViewById(R.id.ll_empty);
        noDataText = rootView.findViewById(R.id.textView_empty_msg);
        View tryButton = rootView.findViewById(R.id.button_empty_try);
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(new SharedPref(getActivity()).getFirstColor()));

        featuredRecycler = rootView.findViewById(R.id.recyclerView_home_featured);
        featuredRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mostViewedRecycler = rootView.findViewById(R.id.recyclerView_home_mostview);
        mostViewedRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView = rootView.findViewById(R.id.recyclerView_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The station list scrolls with the page around it.
        recyclerView.setNestedScrollingEnabled(false);

        loadHome();
        tryButton.setOnClickListener(new HomeRetryListener(this));
        setHasOptionsMenu(true);
        return rootView;
    }

    // The home data (HomeDataListener) and the station list (HomeRadioListener) load together.
    void loadHome() {
        featuredLayout.setVisibility(View.GONE);
        mostViewedLayout.setVisibility(View.GONE);
        radioListLayout.setVisibility(View.GONE);
        if (methods.isConnectingToInternet()) {
            noDataText.setText(getString(R.string.items_not_found));
            // HomeDataListener appends the categories.
            categoryList.clear();
            new LoadHome(new HomeDataListener(this), methods.getAPIRequest("get_home", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            new LoadRadioList(new HomeRadioListener(this), methods.getAPIRequest("get_radio_list", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            noDataText.setText(getString(R.string.internet_not_connected));
            progressBar.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);
            updateNoData();
        }
    }

    // Once the featured and most viewed rows have their adapters.
    void onDataLoaded() {
        featuredLayout.setVisibility(featuredList.size() > 0 ? View.VISIBLE : View.GONE);
        mostViewedLayout.setVisibility(mostViewedList.size() > 0 ? View.VISIBLE : View.GONE);
        updateNoData();
    }

    // After every verified station list answer, an empty one too.
    void onRadiosLoaded() {
        radioListLayout.setVisibility(radioList.size() > 0 ? View.VISIBLE : View.GONE);
        updateNoData();
    }

    // The message and the retry button show only while no list has anything to show.
    private void updateNoData() {
        boolean empty = featuredList.isEmpty() && mostViewedList.isEmpty() && radioList.isEmpty();
        noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
