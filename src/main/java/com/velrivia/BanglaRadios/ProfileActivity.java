/*
 * Shows the logged-in user's name, email and phone, or an empty-state message. onCreate picks the
 * empty state when there is no user or no connection; otherwise it sends a user_profile request,
 * and ProfileSuccessListener receives the result. setVariables copies Constants.itemUser into the
 * three text views and switches to the profile layout. onResume does the same again after an edit
 * has set Constants.isUpdate.
 */
package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velrivia.asyncTasks.LoadProfile;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** The logged-in user's profile, loaded with user_profile into Constants.itemUser. */
public class ProfileActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    Methods methods;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the views this activity inflates go through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        findViewById(R.id.statusBar).setBackground(methods.getGradientDrawableToolbar());
        Toolbar toolbar = findViewById(R.id.toolbar_profile);
        toolbar.setTitle(R.string.profile_title);
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Three cases: no user shows the not-logged message, no connection shows the offline
        // message, and otherwise the profile is requested.
        if (Constants.itemUser == null) {
            setEmpty(false, getString(R.string.profile_not_logged));
        } else if (methods.isConnectingToInternet()) {
            // The user id goes in the request's id slot, and ProfileSuccessListener receives the
            // answer.
            new LoadProfile(new ProfileSuccessListener(this), methods.getAPIRequest("user_profile", 0, "", "", "", "", "", "", "", "", "", "", Constants.itemUser.getId(), "", null)).execute();
        } else {
            setEmpty(false, getString(R.string.internet_not_connected));
        }
    }

    @Override
    protected void onResume() {
        // ProfileEditActivity sets the flag after saving.
        if (Constants.isUpdate) {
            // The flag is cleared first, so each save refreshes the screen only once.
            Constants.isUpdate = false;
            // The user may have logged out meanwhile; setVariables would fail on a null itemUser.
            if (Constants.itemUser != null) {
                setVariables();
            }
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_profile_edit) {
            // ProfileEditActivity fills its fields from Constants.itemUser.
            if (Constants.itemUser != null) {
                startActivity(new Intent(this, ProfileEditActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setVariables() {
        show(R.id.textView_prof_name, Constants.itemUser.getName());
        show(R.id.textView_prof_email, Constants.itemUser.getEmail());
        show(R.id.textView_prof_phone, Constants.itemUser.getMobile());
        // Shows the profile block and blanks the empty-state text.
        setEmpty(true, "");
    }

    // The profile, or (show false) the empty state with the message.
    public void setEmpty(boolean show, String message) {
        show(R.id.textView_empty_profile, message);
        // show true makes ll_profile visible and hides ll_empty_profile; show false does the
        // reverse.
        findViewById(R.id.ll_profile).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_empty_profile).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
