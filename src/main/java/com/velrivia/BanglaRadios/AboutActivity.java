/*
 * Shows the app's details: online, onCreate asks the server for "get_app_details" through
 * LoadAbout with an AboutResultHandler; offline, it warns, falls back to Constants.itemAbout or
 * the copy saved in DBHelper, and fills the screen at once. setVariables reads only the shared
 * Constants.itemAbout, so whatever sets that field must do so before calling it. If neither source
 * has details, the screen keeps its layout defaults.
 */
package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.squareup.picasso.Picasso;
import com.velrivia.asyncTasks.LoadAbout;
import com.velrivia.item.ItemAbout;
import com.velrivia.utils.Constants;
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.Methods;
import com.velrivia.utils.StatusBarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows the app details from the server; AboutResultHandler stores them through dbHelper.
 */
public class AboutActivity extends AppCompatActivity {

    Methods methods;
    DBHelper dbHelper;
    ProgressDialog loadingDialog;
    Toolbar toolbar;
    StatusBarView statusBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so every view this activity inflates passes through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        methods = new Methods(this);
        dbHelper = new DBHelper(this);

        statusBar = findViewById(R.id.statusBar_about);
        toolbar = findViewById(R.id.toolbar_about);
        toolbar.setTitle(R.string.about_title);
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        methods.setStatusColor(getWindow());
        methods.forceRTLIfSupported(getWindow());
        statusBar.setBackground(methods.getGradientDrawableToolbar());
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar was just called; the up arrow is
        // handled as a back press in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so the user cannot dismiss it by tapping outside; it stays up until code
        // dismisses it.
        loadingDialog.setCancelable(false);

        if (methods.isConnectingToInternet()) {
            // Every argument but the method name is an empty default; the request takes no
            // station, user or text.
            new LoadAbout(new AboutResultHandler(this), methods.getAPIRequest("get_app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            methods.showToast(getString(R.string.internet_not_connected));
            // Offline, the details of an earlier load, if any.
            if (Constants.itemAbout == null) {
                Constants.itemAbout = dbHelper.getAbout();
            }
            setVariables();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Fills the screen from Constants.itemAbout, which LoadAbout sets.
    public void setVariables() {
        ItemAbout itemAbout = Constants.itemAbout;
        // Nothing has been loaded or stored yet, so the views keep their layout defaults.
        if (itemAbout == null) {
            return;
        }

        show(R.id.textView_about_appname, itemAbout.getAppName());
        show(R.id.textView_about_version, itemAbout.getAppVersion());
        show(R.id.textView_about_author, itemAbout.getAuthor());
        show(R.id.textView_about_email, itemAbout.getEmail());
        show(R.id.textView_about_website, itemAbout.getWebsite());
        show(R.id.textView_about_contact, itemAbout.getContact());
        // The description arrives as HTML; legacy mode separates block elements with blank lines.
        show(R.id.textView_about_desc, HtmlCompat.fromHtml(itemAbout.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Picasso refuses an empty path; a missing logo keeps the placeholder.
        String logo = itemAbout.getAppLogo();
        if (logo != null && !logo.trim().isEmpty()) {
            Picasso.get().load(logo).placeholder(R.drawable.placeholder).into((ImageView) findViewById(R.id.imageView_about_logo));
        }
    }

    /**
     * Every id passed here must belong to a TextView in activity_about, or the cast fails.
     */
    private void show(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
