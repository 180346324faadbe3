package com.velrivia.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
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

    /**
     * Static so that BaseActivity can redraw the lists when the playing station changes.
     */
    public static AdapterRadioList adapterRadioList, adapterRadioList_mostview, adapterRadioList_featured;

    RecyclerView recyclerView, mostViewedRecycler, featuredRecycler;
    ArrayList<ItemRadio> radioList, mostViewedList, featuredList;
    ArrayList<ItemOnDemandCat> categoryList;
    CircularProgressBar progressBar;
    /**
     * Holds the home sections and the no-data message. The listeners hide it while the lists load
     * and show it when the home data has arrived, whatever the outcome.
     */
    LinearLayout emptyLayout;
    private LinearLayout featuredLayout, mostViewedLayout, radioListLayout, noDataLayout;
    private TextView noDataText;
    private AppCompatButton tryButton;
    SharedPref sharedPref;
    Methods methods;
    /**
     * The listener holds this fragment and is attached to the search view each time the menu is
     * built.
     */
    SearchView.OnQueryTextListener queryListener = new HomeSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first means only the search item from menu_search is shown for this page.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchMenu = menu.findItem(R.id.search);
        MenuItemCompat.setShowAsAction(searchMenu, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView searchView = (SearchView) searchMenu.getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        sharedPref = new SharedPref(getActivity());
        methods = new Methods(getActivity());

        radioList = new ArrayList<>();
        mostViewedList = new ArrayList<>();
        featuredList = new ArrayList<>();
        categoryList = new ArrayList<>();

        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar_home);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_home);
        featuredLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_featured);
        mostViewedLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_mostview);
        radioListLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_radios);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        noDataText = (TextView) rootView.findViewById(R.id.textView_empty_msg);
        tryButton = (AppCompatButton) rootView.findViewById(R.id.button_empty_try);
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(sharedPref.getFirstColor()));

        featuredRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_home_featured);
        featuredRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mostViewedRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView_home_mostview);
        mostViewedRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The station list scrolls with the page around it.
        recyclerView.setNestedScrollingEnabled(false);

        loadHome();

        tryButton.setOnClickListener(new HomeRetryListener(this));

        // Without this call, onCreateOptionsMenu is never invoked and no search item appears.
        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * Loads the home data (featured, most viewed, categories) and the station list together.
     * HomeRadioListener hides the sections and shows the progress bar; HomeDataListener undoes
     * that when its answer comes.
     */
    void loadHome() {
        featuredLayout.setVisibility(View.GONE);
        mostViewedLayout.setVisibility(View.GONE);
        radioListLayout.setVisibility(View.GONE);
        if (methods.isConnectingToInternet()) {
            noDataText.setText(getString(R.string.items_not_found));
            // HomeDataListener appends the categories, so a reload starts from an empty list.
            categoryList.clear();
            new LoadHome(new HomeDataListener(this), methods.getAPIRequest("get_home", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
            new LoadRadioList(new HomeRadioListener(this), methods.getAPIRequest("get_radio_list", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            noDataText.setText(getString(R.string.internet_not_connected));
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            updateNoData();
        }
    }

    /**
     * Called once the featured and most viewed rows have their adapters.
     */
    void onDataLoaded() {
        featuredLayout.setVisibility(featuredList.size() > 0 ? View.VISIBLE : View.GONE);
        mostViewedLayout.setVisibility(mostViewedList.size() > 0 ? View.VISIBLE : View.GONE);
        updateNoData();
    }

    /**
     * Called after every verified station list answer, an empty one too.
     */
    void onRadiosLoaded() {
        radioListLayout.setVisibility(radioList.size() > 0 ? View.VISIBLE : View.GONE);
        updateNoData();
    }

    /**
     * The message and the retry button show only while no list has anything to show.
     */
    private void updateNoData() {
        if (featuredList.size() > 0 || mostViewedList.size() > 0 || radioList.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
