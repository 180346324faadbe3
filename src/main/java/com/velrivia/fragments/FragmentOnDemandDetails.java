/*
 * Shows the radios of one on-demand category in a two-column grid, with the category image as a
 * backdrop and a search item in the menu. onCreateView reads the category from the arguments,
 * binds the views and starts a LoadOnDemand request whose result goes to
 * OnDemandRadioListListener. setAdapter and updateEmptyState then switch between the grid and an
 * empty layout that shows emptyMessage. The retry button and the query listener are separate
 * classes that call back into these package-visible members.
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
import android.widget.ImageView;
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
import com.velrivia.adapter.AdapterOnDemand;
import com.velrivia.asyncTasks.LoadOnDemand;
import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;
import com.squareup.picasso.Picasso;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class FragmentOnDemandDetails extends Fragment {

    RecyclerView recyclerView;
    CircularProgressBar progressBar;
    private ImageView backgroundImage;
    private TextView emptyText;
    /**
     * Static, so it holds the retry button of whichever instance created its view last. Tinting or
     * listeners set through it reach only that instance's button.
     */
    public static AppCompatButton button_try;
    LinearLayout emptyLayout;
    AdapterOnDemand adapter;
    ArrayList<ItemRadio> radioList;
    Methods methods;
    SearchView searchView;
    private ItemOnDemandCat category;
    private SharedPref sharedPref;
    /**
     * Text written into emptyText when radioList has no items.
     */
    String emptyMessage;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items that the activity or other fragments added, so only the
        // search item shows on this screen.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search item shows as an icon when there is room and expands into the SearchView when
        // tapped.
        MenuItemCompat.setShowAsAction(searchItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_ondemand, container, false);
        // The fragment must be created with a serializable ItemOnDemandCat under "item". Its id
        // drives the request and its image fills the backdrop.
        category = (ItemOnDemandCat) getArguments().getSerializable("item");
        methods = new Methods(getActivity());
        sharedPref = new SharedPref(getActivity());
        radioList = new ArrayList<>();
        backgroundImage = rootView.findViewById(R.id.imageView_ondemand);
        progressBar = rootView.findViewById(R.id.progressBar_on);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyText = rootView.findViewById(R.id.textView_empty_msg);
        button_try = rootView.findViewById(R.id.button_empty_try);
        ViewCompat.setBackgroundTintList(button_try, ColorStateList.valueOf(sharedPref.getFirstColor()));
        Picasso.get().load(category.getImage()).into(backgroundImage);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView = rootView.findViewById(R.id.recyclerView_on);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // Loading starts only after all views are bound. The offline branch calls updateEmptyState
        // at once, and that method touches emptyText, recyclerView and emptyLayout.
        loadRadios();
        button_try.setOnClickListener(new FragmentOnDemandDetailsRetryListener(this));
        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * A field initialiser, so the listener exists from construction and is ready when
     * onCreateOptionsMenu attaches it.
     */
    SearchView.OnQueryTextListener queryListener = new OnDemandQueryListener(this);

    void loadRadios() {
        if (methods.isConnectingToInternet()) {
            // The category id goes in the seventh argument slot of getAPIRequest for the
            // "get_on_demand_cat_id" method, and the other text slots stay empty.
            String url = methods.getAPIRequest("get_on_demand_cat_id", 0, "", "", "", "", category.getId(), "", "", "", "", "", "", "", null);
            LoadOnDemand loadOnDemand = new LoadOnDemand(new OnDemandRadioListListener(this), url);
            loadOnDemand.execute();
        } else {
            emptyMessage = this.getString(R.string.internet_not_connected);
            updateEmptyState();
        }
    }

    void updateEmptyState() {
        // Example: after a reply with three radios, the grid shows and the empty layout hides.
        // With zero radios, emptyMessage is written into emptyText and the empty layout replaces
        // the grid.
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
        // Each call builds a new adapter over the shared radioList and then settles the visibility
        // from that list's size.
        adapter = new AdapterOnDemand(getActivity(), radioList);
        recyclerView.setAdapter(adapter);
        updateEmptyState();
    }
}
