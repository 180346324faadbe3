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
 * Shows the app details from the server: name, logo, version, author, email, website, contact
 * and description. AboutResultHandler stores them through dbHelper once they arrive.
 */
public class AboutActivity extends AppCompatActivity {

    Methods methods;
    DBHelper dbHelper;
    ProgressDialog loadingDialog;
    Toolbar toolbar;
    StatusBarView statusBar;
    ImageView logoImage;
    TextView appNameText, versionText, authorText, emailText, websiteText, contactText, descriptionText;

    @Override
    protected void attachBaseContext(Context newBase) {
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
        toolbar.setTitle(getString(R.string.about_title));
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        methods.setStatusColor(getWindow());
        methods.forceRTLIfSupported(getWindow());
        statusBar.setBackground(methods.getGradientDrawableToolbar());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);

        logoImage = findViewById(R.id.imageView_about_logo);
        appNameText = findViewById(R.id.textView_about_appname);
        versionText = findViewById(R.id.textView_about_version);
        authorText = findViewById(R.id.textView_about_author);
        emailText = findViewById(R.id.textView_about_email);
        websiteText = findViewById(R.id.textView_about_website);
        contactText = findViewById(R.id.textView_about_contact);
        descriptionText = findViewById(R.id.textView_about_desc);

        if (methods.isConnectingToInternet()) {
            new LoadAbout(new AboutResultHandler(this), methods.getAPIRequest("get_app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            methods.showToast(getString(R.string.internet_not_connected));
            // Offline, the details of an earlier load are shown if there are any.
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

    /**
     * Fills the screen from Constants.itemAbout, which LoadAbout sets.
     */
    public void setVariables() {
        ItemAbout itemAbout = Constants.itemAbout;
        if (itemAbout == null) {
            return;
        }

        appNameText.setText(itemAbout.getAppName());
        versionText.setText(itemAbout.getAppVersion());
        authorText.setText(itemAbout.getAuthor());
        emailText.setText(itemAbout.getEmail());
        websiteText.setText(itemAbout.getWebsite());
        contactText.setText(itemAbout.getContact());
        // The description comes as HTML.
        descriptionText.setText(HtmlCompat.fromHtml(itemAbout.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Picasso refuses an empty path, so a missing logo keeps the layout's placeholder.
        String logo = itemAbout.getAppLogo();
        if (logo != null && !logo.trim().isEmpty()) {
            Picasso.get()
                    .load(logo.replace(" ", "%20"))
                    .placeholder(R.drawable.placeholder)
                    .into(logoImage);
        }
    }
}
