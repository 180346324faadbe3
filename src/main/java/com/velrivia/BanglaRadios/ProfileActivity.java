package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velrivia.asyncTasks.LoadProfile;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.StatusBarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows the logged-in user's name, email and phone, loaded with user_profile into
 * Constants.itemUser. The toolbar's edit action opens ProfileEditActivity.
 */
public class ProfileActivity extends AppCompatActivity {

    Toolbar toolbar;
    ProgressDialog progressDialog;
    Methods methods;
    LinearLayout profileLayout, emptyLayout;
    TextView nameText, emailText, phoneText, emptyText;

    @Override
    protected void attachBaseContext(Context newBase) {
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

        StatusBarView statusBarView = findViewById(R.id.statusBar);
        statusBarView.setBackground(methods.getGradientDrawableToolbar());

        toolbar = findViewById(R.id.toolbar_profile);
        toolbar.setTitle(getString(R.string.profile_title));
        toolbar.setBackground(methods.getGradientDrawableToolbar());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        profileLayout = findViewById(R.id.ll_profile);
        emptyLayout = findViewById(R.id.ll_empty_profile);
        nameText = findViewById(R.id.textView_prof_name);
        emailText = findViewById(R.id.textView_prof_email);
        phoneText = findViewById(R.id.textView_prof_phone);
        emptyText = findViewById(R.id.textView_empty_profile);

        loadProfile();
    }

    private void loadProfile() {
        if (Constants.itemUser == null) {
            setEmpty(false, getString(R.string.profile_not_logged));
        } else if (methods.isConnectingToInternet()) {
            new LoadProfile(new ProfileSuccessListener(this), methods.getAPIRequest("user_profile", 0, "", "", "", "", "", "", "", "", "", "", Constants.itemUser.getId(), "", null)).execute();
        } else {
            setEmpty(false, getString(R.string.internet_not_connected));
        }
    }

    @Override
    protected void onResume() {
        // ProfileEditActivity sets the flag after saving; the edited values are shown once.
        if (Constants.isUpdate) {
            Constants.isUpdate = false;
            if (nameText != null && Constants.itemUser != null) {
                setVariables();
            }
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menu_profile_edit) {
            // ProfileEditActivity fills its fields from Constants.itemUser.
            if (Constants.itemUser != null) {
                startActivity(new Intent(this, ProfileEditActivity.class));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the name, email and phone of Constants.itemUser.
     */
    public void setVariables() {
        nameText.setText(Constants.itemUser.getName());
        emailText.setText(Constants.itemUser.getEmail());
        phoneText.setText(Constants.itemUser.getMobile());
        setEmpty(true, "");
    }

    /**
     * show is true when the profile values are shown. false hides them and shows message in the
     * empty state instead.
     */
    public void setEmpty(boolean show, String message) {
        if (show) {
            profileLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyText.setText(message);
            profileLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
