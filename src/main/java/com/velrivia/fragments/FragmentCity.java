/*
 * Shows the cities in a vertical list with a search box, a progress bar and an empty layout with a
 * tinted retry button. onCreateView builds the views, starts with an empty cityList and calls
 * loadCities. Offline, loadCities goes straight to updateViews; online, it starts a LoadCity whose
 * CityLoadListener gets the answer. setAdapter wraps cityList in a new AdapterCity and then calls
 * updateViews, which ends the loading state.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.adapter.AdapterCity;
import com.velrivia.asyncTasks.LoadCity;
import com.velrivia.item.ItemCity;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * The cities page of FragmentMain. A city opens FragmentCityDetails over the parent.
 */
public class FragmentCity extends Fragment {

    /**
     * Static, so one adapter is shared by every FragmentCity instance, and each setAdapter call
     * replaces it.
     */
    static AdapterCity adapterCity;

    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    /**
     * Text for the empty layout. It stays null until something sets it.
     */
    String errorMessage;
    ArrayList<ItemCity> cityList;
    CircularProgressBar progressBar;
    private TextView emptyMessage;
    SearchView searchView;
    Methods methods;
    /**
     * Created with the fragment object, before onCreateView, and handed to SearchMenu each time
     * the menu is built.
     */
    SearchView.OnQueryTextListener queryListener = new CitySearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // searchView stays null until the menu is created, which needs the setHasOptionsMenu(true)
        // call in onCreateView.
        searchView = SearchMenu.create(menu, inflater, queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_city, container, false);
        methods = new Methods(getActivity());
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyMessage = rootView.findViewById(R.id.textView_empty_msg);
        View tryButton = rootView.findViewById(R.id.button_empty_try);
        // The retry button is tinted with the saved first theme colour.
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(new SharedPref(getActivity()).getFirstColor()));
        tryButton.setOnClickListener(new CityRetryListener(this));
        progressBar = rootView.findViewById(R.id.progressBar_city);
        // Each new view gets a fresh list, so a recreated view starts empty until an answer
        // arrives.
        cityList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recyclerView_city);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadCities();
        setHasOptionsMenu(true);
        return rootView;
    }

    // Loads the city list.
    final void loadCities() {
        if (methods.isConnectingToInternet()) {
            // Only the method name is filled in; the other request slots are 0, empty strings or
            // null. The progress bar keeps showing until the listener acts.
            new LoadCity(new CityLoadListener(this), methods.getAPIRequest("get_city_list", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            // cityList is still empty at this point, so updateViews shows the empty layout with
            // this message.
            errorMessage = getString(R.string.internet_not_connected);
            updateViews();
        }
    }

    // The list, or the empty layout with errorMessage.
    final void updateViews() {
        // Emptiness picks the view: 0 cities shows ll_empty, while 12 cities shows the
        // RecyclerView.
        boolean empty = cityList.isEmpty();
        // Hidden in both branches, so any call ends the loading state.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Set even when the list is showing. A null errorMessage leaves the text blank.
        emptyMessage.setText(errorMessage);
    }

    final void setAdapter() {
        // Each call builds a new adapter over the same cityList and replaces the static one.
        adapterCity = new AdapterCity(getActivity(), cityList, new CityOpenListener(this));
        recyclerView.setAdapter(adapterCity);
        updateViews();
    }
}
