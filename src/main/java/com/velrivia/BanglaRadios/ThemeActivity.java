/*
 * Shows the selectable themes in a two-column grid. onCreate sets up the toolbar and banner ad,
 * then seeds the list with a built-in theme made from the app's own colors. Online, it starts
 * LoadTheme with a get_themes request and ThemeLoadListener; offline, it shows only the built-in
 * entry and a toast. Taps on items go through RecyclerItemClickListener to ThemeItemClickListener.
 * setAdapter puts the current themes list on screen and chooses between the grid and the empty
 * message.
 */
package com.velrivia.BanglaRadios;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.adapter.AdapterTheme;
import com.velrivia.asyncTasks.LoadTheme;
import com.velrivia.item.ItemTheme;
import com.velrivia.utils.Methods;
import com.velrivia.utils.RecyclerItemClickListener;
import com.velrivia.utils.SharedPref;
import com.velrivia.utils.StatusBarView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class ThemeActivity extends AppCompatActivity {

    Methods methods;
    SharedPref sharedPref;
    TextView emptyView;
    Toolbar toolbar;
    LinearLayout adLayout;
    CardView cardView;
    ArrayList<ItemTheme> themes;
    RecyclerView recyclerView;
    AdapterTheme adapter;
    CircularProgressBar progressBar;
    StatusBarView statusBar;

    /**
     * Wrapping the base context with ViewPump lets its interceptors take part in view inflation
     * for this screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        methods = new Methods(this);
        sharedPref = new SharedPref(this);

        statusBar = findViewById(R.id.statusBar_theme);
        toolbar = findViewById(R.id.toolbar_theme);
        toolbar.setTitle(getString(R.string.themes));
        // The toolbar and the status bar view both get a gradient from
        // Methods.getGradientDrawableToolbar, so the top area carries a single background.
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        methods.setStatusColor(getWindow());
        methods.forceRTLIfSupported(getWindow());
        statusBar.setBackground(methods.getGradientDrawableToolbar());
        // getSupportActionBar returns the toolbar-backed action bar only after
        // setSupportActionBar, so this order must stay. The home arrow enabled here is handled in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adLayout = findViewById(R.id.ll_adView_theme);
        methods.showBannerAd(adLayout);

        emptyView = findViewById(R.id.textView_empty_theme);
        progressBar = findViewById(R.id.progressBar_theme);
        cardView = findViewById(R.id.cardView_theme);

        themes = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView_theme);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new ThemeItemClickListener(this)));

        // This entry uses id "0" with colorPrimaryDark and colorPrimary, so the list holds at
        // least this theme before any request or offline fallback.
        ItemTheme itemTheme = new ItemTheme("0", ContextCompat.getColor(ThemeActivity.this, R.color.colorPrimaryDark), ContextCompat.getColor(ThemeActivity.this, R.color.colorPrimary));
        themes.add(itemTheme);

        // When offline, only the built-in theme is shown, with a toast, and no request is sent.
        if (methods.isConnectingToInternet()) {
            // The request names get_themes and passes 0 followed by empty strings and a null.
            // ThemeLoadListener receives the outcome.
            LoadTheme loadTheme = new LoadTheme(new ThemeLoadListener(this),
                    methods.getAPIRequest("get_themes", 0, "", "", "", "",
                            "", "", "", "", "", "", "", "", null));
            loadTheme.execute();
        } else {
            setAdapter();
            methods.showToast(getString(R.string.internet_not_connected));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it behaves exactly like the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new AdapterTheme over the themes list on every call. Calling it again after the
     * list changes redraws the whole grid.
     */
    public void setAdapter() {
        adapter = new AdapterTheme(this, themes);
        recyclerView.setAdapter(adapter);

        // The empty message and the grid are never visible together: with no themes, only the
        // message shows.
        if (themes.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
