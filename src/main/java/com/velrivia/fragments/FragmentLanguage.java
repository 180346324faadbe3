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
import com.velrivia.adapter.AdapterLanguage;
import com.velrivia.asyncTasks.LoadLanguage;
import com.velrivia.item.ItemLanguage;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * The languages page of FragmentMain. A language opens FragmentLanguageDetails over the parent.
 * When the list is empty, an empty layout shows errorMessage and a retry button.
 */
public class FragmentLanguage extends Fragment {

    static AdapterLanguage adapterLanguage;

    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    String errorMessage;
    ArrayList<ItemLanguage> languageList;
    CircularProgressBar progressBar;
    private TextView emptyMessage;
    SharedPref sharedPref;
    private AppCompatButton tryButton;
    SearchView searchView;
    Methods methods;
    /**
     * The listener holds this fragment and is attached to searchView each time the menu is built.
     */
    SearchView.OnQueryTextListener queryListener = new LanguageSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first means only the search item from menu_search is shown for this page.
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
        View rootView = inflater.inflate(R.layout.fragment_language, container, false);
        sharedPref = new SharedPref(getActivity());
        methods = new Methods(getActivity());

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        emptyMessage = (TextView) rootView.findViewById(R.id.textView_empty_msg);
        tryButton = (AppCompatButton) rootView.findViewById(R.id.button_empty_try);
        // The retry button is tinted with the first color stored in SharedPref.
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(sharedPref.getFirstColor()));

        progressBar = (CircularProgressBar) rootView.findViewById(R.id.progressBar_language);
        languageList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_language);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This must follow the view and list setup, because the offline path calls
        // updateEmptyState at once.
        loadLanguages();

        tryButton.setOnClickListener(new LanguageBackClickListener(this));

        // Without this call, onCreateOptionsMenu is never invoked and no search item appears.
        setHasOptionsMenu(true);

        return rootView;
    }

    final void loadLanguages() {
        if (methods.isConnectingToInternet()) {
            new LoadLanguage(new LanguageListListener(this), methods.getAPIRequest("get_language_list", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            errorMessage = getString(R.string.internet_not_connected);
            updateEmptyState();
        }
    }

    /**
     * The empty layout's button (LanguageBackClickListener): like the sibling pages' "back"
     * buttons, it goes back to loading the list.
     */
    final void navigateBack() {
        loadLanguages();
    }

    //Manage Show hide Empty layout
    final void updateEmptyState() {
        progressBar.setVisibility(View.GONE);
        if (languageList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyMessage.setText(errorMessage);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    //Show languages to recyclerview
    final void setAdapter() {
        // Each load builds a new adapter over the same languageList instance.
        adapterLanguage = new AdapterLanguage(getActivity(), languageList, new LanguageCityClickListener(this));
        recyclerView.setAdapter(adapterLanguage);
        updateEmptyState();
    }
}
