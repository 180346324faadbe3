/*
 * Shows the radios of the city held in Constants.itemCity as a two-column grid. onCreateView
 * builds the views and calls loadRadios, which starts a LoadRadioList task with a
 * CityDetailsRadioListener callback, or sets an offline message and calls updateViews. setAdapter
 * binds radioList to a new adapter and then calls updateViews, which picks between the grid and
 * the empty layout. The retry button reruns loadRadios, and the search menu item passes text
 * changes to CityDetailsSearchListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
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

public class FragmentCityDetails extends Fragment {

    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    AdapterCityDetails adapter;
    /**
     * Text shown in the empty layout; it must be set before updateViews runs with an empty list.
     */
    String errorMessage;
    /**
     * Created empty in onCreateView, so updateViews reports it empty until items are added.
     */
    ArrayList<ItemRadio> radioList;
    CircularProgressBar progressBar;
    private TextView emptyMessage;
    SharedPref sharedPref;
    private AppCompatButton tryButton;
    SearchView searchView;
    Methods methods;
    SearchView.OnQueryTextListener queryListener = new CityDetailsSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first removes items already in the menu, so inflating menu_search does not add
        // a second search item.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchMenu = menu.findItem(R.id.search);
        // Puts search in the bar when there is room and lets its action view collapse.
        MenuItemCompat.setShowAsAction(searchMenu, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) searchMenu.getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_city_detail, container, false);
        sharedPref = new SharedPref(getActivity());

        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyMessage = rootView.findViewById(R.id.textView_empty_msg);
        tryButton = rootView.findViewById(R.id.button_empty_try);
        // The retry button is tinted with the first colour from SharedPref.
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(sharedPref.getFirstColor()));

        methods = new Methods(getActivity());

        progressBar = rootView.findViewById(R.id.progressBar_city_details);
        radioList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recyclerView_city_detail);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Must run after methods, progressBar and radioList are assigned, since loadRadios and
        // updateViews use them.
        loadRadios();

        tryButton.setOnClickListener(new CityDetailsRetryListener(this));

        // Without this, onCreateOptionsMenu is not called and no search item appears.
        setHasOptionsMenu(true);

        return rootView;
    }

    //Reload radios
    final void loadRadios() {
        if (methods.isConnectingToInternet()) {
            // Only the method name and Constants.itemCity's id are filled in, so itemCity must be
            // set before this fragment loads; the other text arguments are empty.
            new LoadRadioList(new CityDetailsRadioListener(this), methods.getAPIRequest("get_radio_by_city_id", 0, "", "", "", "", Constants.itemCity.getId(), "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.internet_not_connected);
            updateViews();
        }
    }

    //Manage Show hide Empty layout
    final void updateViews() {
        // The spinner is hidden on both paths, whether or not any radios arrived.
        progressBar.setVisibility(View.GONE);
        // With zero items, errorMessage replaces the grid, for example the offline text set by
        // loadRadios.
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
        // A new adapter is built on each call, always over the same radioList object.
        adapter = new AdapterCityDetails(getActivity(), radioList);
        recyclerView.setAdapter(adapter);
        updateViews();
    }
}
