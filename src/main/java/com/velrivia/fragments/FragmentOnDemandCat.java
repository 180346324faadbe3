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
 * The On Demand section: the categories in a two-column grid. BaseActivity adds it under the tag
 * getString(R.string.on_demand); a category opens FragmentOnDemandDetails over it. When the list
 * is empty, emptyMessage shows errorMessage and a retry button.
 */
public class FragmentOnDemandCat extends Fragment {

    RecyclerView recyclerView;
    AdapterOnDemandCat adapter;
    ArrayList<ItemOnDemandCat> categoryList;
    CircularProgressBar progressBar;
    /**
     * The empty layout, holding emptyText and the retry button.
     */
    LinearLayout emptyMessage;
    private TextView emptyText;
    private AppCompatButton tryButton;
    String errorMessage;
    SearchView searchView;
    SharedPref sharedPref;
    Methods methods;
    /**
     * Opens the clicked category; OnDemandCatItemClickListener calls it after the interstitial.
     */
    InterAdListener adListener = new OnDemandCatInterAdListener(this);
    /**
     * The listener holds this fragment and is attached to searchView each time the menu is built.
     */
    SearchView.OnQueryTextListener queryListener = new OnDemandCatSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first means only the search item from menu_search is shown for this fragment.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchMenu = menu.findItem(R.id.search);
        MenuItemCompat.setShowAsAction(searchMenu, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // searchView stays null until the options menu has been created.
        searchView = (SearchView) searchMenu.getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ondemand_cat, container, false);
        sharedPref = new SharedPref(getActivity());
        methods = new Methods(getActivity());

        emptyMessage = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        emptyText = (TextView) rootView.findViewById(R.id.textView_empty_msg);
        tryButton = (AppCompatButton) rootView.findViewById(R.id.button_empty_try);
        // The retry button is tinted with the first color stored in SharedPref.
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(sharedPref.getFirstColor()));

        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar_ondemand_cat);
        categoryList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_ondemand_cat);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // AdapterOnDemandCat sets no click handling; the whole row is tapped through this.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new OnDemandCatItemClickListener(this)));

        // This must follow the view and list setup, because the offline path calls
        // refreshVisibility at once.
        loadCategories();

        tryButton.setOnClickListener(new OnDemandCatBackClickListener(this));

        // Without this call, onCreateOptionsMenu is never invoked and no search item appears.
        setHasOptionsMenu(true);

        return rootView;
    }

    final void loadCategories() {
        if (methods.isConnectingToInternet()) {
            new LoadOnDemandCat(new OnDemandCatListListener(this), methods.getAPIRequest("get_on_demand_cat", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.internet_not_connected);
            refreshVisibility();
        }
    }

    /**
     * Returns the index in categoryList of the category with this id, or 0 if none has it. The
     * adapter's rows may be filtered, so its positions are turned into ids first.
     */
    int getPositionForId(String id) {
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    //Manage Show hide Empty layout
    final void refreshVisibility() {
        progressBar.setVisibility(View.GONE);
        if (categoryList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.GONE);
        } else {
            emptyText.setText(errorMessage);
            recyclerView.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }

    //Show categories to recyclerview
    final void setAdapter() {
        // Each load builds a new adapter over the same categoryList instance.
        adapter = new AdapterOnDemandCat(getActivity(), categoryList);
        recyclerView.setAdapter(adapter);
        refreshVisibility();
    }
}
