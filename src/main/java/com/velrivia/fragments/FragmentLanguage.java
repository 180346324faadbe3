/*
 * Shows the languages in a vertical list with a search box, a progress bar and an empty layout
 * with a tinted retry button. onCreateView builds the views, starts with an empty languageList and
 * calls loadLanguages. Offline, loadLanguages calls updateEmptyState at once; online, it starts a
 * LoadLanguage whose LanguageListListener receives the answer. setAdapter wraps languageList in a
 * new AdapterLanguage and then calls updateEmptyState, which hides the progress bar in every case.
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
import com.velrivia.adapter.AdapterLanguage;
import com.velrivia.asyncTasks.LoadLanguage;
import com.velrivia.item.ItemLanguage;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * The languages page of FragmentMain. A language opens FragmentLanguageDetails over the parent.
 */
public class FragmentLanguage extends Fragment {

    /**
     * Static, so one adapter is shared across FragmentLanguage instances, and each setAdapter call
     * replaces it.
     */
    static AdapterLanguage adapterLanguage;

    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    /**
     * Text for the empty layout. It stays null until something sets it.
     */
    String errorMessage;
    ArrayList<ItemLanguage> languageList;
    CircularProgressBar progressBar;
    private TextView emptyMessage;
    SearchView searchView;
    Methods methods;
    /**
     * Created with the fragment object, before any view exists, and given to SearchMenu whenever
     * the menu is built.
     */
    SearchView.OnQueryTextListener queryListener = new LanguageSearchListener(this);

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // searchView stays null until the menu exists, which requires the setHasOptionsMenu(true)
        // call made in onCreateView.
        searchView = SearchMenu.create(menu, inflater, queryListener);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_language, container, false);
        methods = new Methods(getActivity());
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        emptyMessage = rootView.findViewById(R.id.textView_empty_msg);
        View tryButton = rootView.findViewById(R.id.button_empty_try);
        // The retry button is tinted with the saved first theme colour.
        ViewCompat.setBackgroundTintList(tryButton, ColorStateList.valueOf(new SharedPref(getActivity()).getFirstColor()));
        tryButton.setOnClickListener(new LanguageBackClickListener(this));
        progressBar = rootView.findViewById(R.id.progressBar_language);
        // A fresh list per view, so a recreated view shows nothing until an answer arrives.
        languageList = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recyclerView_language);
        // Adapter changes do not resize the RecyclerView itself, so it can skip relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadLanguages();
        setHasOptionsMenu(true);
        return rootView;
    }

    // Loads the language list.
    final void loadLanguages() {
        if (methods.isConnectingToInternet()) {
            // Only the method name is filled in; the other request slots are 0, empty strings or
            // null. The progress bar stays until the listener acts.
            new LoadLanguage(new LanguageListListener(this), methods.getAPIRequest("get_language_list", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            // languageList is still empty here, so updateEmptyState shows the empty layout with
            // this message.
            errorMessage = getString(R.string.internet_not_connected);
            updateEmptyState();
        }
    }

    // The list, or the empty layout with errorMessage.
    final void updateEmptyState() {
        // Emptiness picks the view: no languages shows ll_empty, while 8 languages shows the
        // RecyclerView.
        boolean empty = languageList.isEmpty();
        // Hidden in both branches, so every call ends the loading state.
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Set even when the list shows. A null errorMessage leaves the text blank.
        emptyMessage.setText(errorMessage);
    }

    final void setAdapter() {
        // Each call builds a new adapter over the same languageList and replaces the static one.
        adapterLanguage = new AdapterLanguage(getActivity(), languageList, new LanguageCityClickListener(this));
        recyclerView.setAdapter(adapterLanguage);
        updateEmptyState();
    }
}
