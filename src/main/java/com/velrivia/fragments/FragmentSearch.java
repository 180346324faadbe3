/*
 * Runs a radio search for the text stored in Constants.search_text and shows the matches in a
 * two-column grid, using the city-details layout and adapter. onCreateView binds the views and
 * starts a LoadRadioList request whose results go to SearchRadioListListener. setAdapter and
 * updateEmptyState then choose between the grid and the empty layout with emptyMessage. The retry
 * button and the menu's query listener are separate classes that call back into these
 * package-visible members.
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

public class FragmentSearch extends Fragment {

    RecyclerView recyclerView;
    CircularProgressBar progressBar;
    private TextView emptyText;
    /**
     * Static, so it refers to the retry button of the instance whose view was created last.
     */
    public static AppCompatButton button_try;
    LinearLayout emptyLayout;
    private AdapterCityDetails adapter;
    ArrayList<ItemRadio> radioList;
    Methods methods;
    private SharedPref sharedPref;
    String emptyMessage;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing the menu first leaves only this screen's search item in the action bar.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItemCompat.setShowAsAction(searchItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // The SearchView is kept in a local variable, so after the menu is built this fragment
        // holds no reference to it.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_city_detail, container, false);
        sharedPref = new SharedPref(getActivity());
        methods = new Methods(getActivity());
        radioList = new ArrayList<>();
        progressBar = rootView.findViewById(R.id.progressBar_city_details);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyText = rootView.findViewById(R.id.textView_empty_msg);
        button_try = rootView.findViewById(R.id.button_empty_try);
        ViewCompat.setBackgroundTintList(button_try, ColorStateList.valueOf(sharedPref.getFirstColor()));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView = rootView.findViewById(R.id.recyclerView_city_detail);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The views are bound before loading because the offline branch calls updateEmptyState
        // right away.
        loadRadios();
        button_try.setOnClickListener(new FragmentSearchRetryListener(this));
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Created with the fragment, so it exists before onCreateOptionsMenu attaches it.
     */
    SearchView.OnQueryTextListener queryListener = new SearchQueryListener(this);

    void loadRadios() {
        if (methods.isConnectingToInternet()) {
            // Constants.search_text must hold the query before this fragment loads. It fills the
            // fifth argument slot of getAPIRequest for the "get_search_radio" method.
            String url = methods.getAPIRequest("get_search_radio", 0, "", "", Constants.search_text, "",
                    "", "", "", "", "", "",
                    "", "", null);
            LoadRadioList loadRadioList = new LoadRadioList(new SearchRadioListListener(this), url);
            loadRadioList.execute();
        } else {
            emptyMessage = this.getString(R.string.internet_not_connected);
            updateEmptyState();
        }
    }

    void updateEmptyState() {
        // With a non-empty radioList the grid shows. With an empty one, emptyText gets
        // emptyMessage and the empty layout replaces the grid.
        if (radioList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyText.setText(emptyMessage);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setAdapter() {
        // Each call builds a new adapter over the shared radioList and then recomputes which view
        // is visible.
        adapter = new AdapterCityDetails(getActivity(), radioList);
        recyclerView.setAdapter(adapter);
        updateEmptyState();
    }
}
