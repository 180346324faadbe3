/*
 * Lets the logged-in user edit name, email, phone and password. onCreate builds the form, fills it
 * from Constants.itemUser, tints every field with the theme's first colour, and gives the update
 * button a ProfileSaveClickListener. validateInput, updateProfile and saveProfileEdits read the
 * form fields and are package-visible for the save and success listeners. Constants.itemUser must
 * be non-null before onCreate, because setProfileVar and updateProfile dereference it.
 */
package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.velrivia.asyncTasks.LoadProfileEdit;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;
import com.velrivia.utils.StatusBarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ProfileEditActivity extends AppCompatActivity {

    Toolbar toolbar;
    ProgressDialog progressDialog;
    Methods methods;
    SharedPref sharedPref;
    private EditText nameField;
    EditText emailField;
    private EditText phoneField;
    private EditText passwordField;
    private EditText confirmPasswordField;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on this
        // activity; it has to happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        sharedPref = new SharedPref(this);
        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        // Non-cancellable, so only code can dismiss it; this class never shows or dismisses it
        // itself.
        progressDialog.setCancelable(false);

        StatusBarView statusBarView = findViewById(R.id.statusBar);
        statusBarView.setBackground(methods.getGradientDrawableToolbar());

        toolbar = findViewById(R.id.toolbar_proedit);
        toolbar.setBackground(methods.getGradientDrawableToolbar());

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because the previous line made it the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppCompatButton updateButton = findViewById(R.id.button_prof_update);
        nameField = findViewById(R.id.editText_profedit_name);
        emailField = findViewById(R.id.editText_profedit_email);
        phoneField = findViewById(R.id.editText_profedit_phone);
        passwordField = findViewById(R.id.editText_profedit_password);
        confirmPasswordField = findViewById(R.id.editText_profedit_cpassword);

        // All five fields share the theme's first colour, which is read from SharedPref again for
        // each call.
        ViewCompat.setBackgroundTintList(nameField, ColorStateList.valueOf(sharedPref.getFirstColor()));
        ViewCompat.setBackgroundTintList(emailField, ColorStateList.valueOf(sharedPref.getFirstColor()));
        ViewCompat.setBackgroundTintList(phoneField, ColorStateList.valueOf(sharedPref.getFirstColor()));
        ViewCompat.setBackgroundTintList(passwordField, ColorStateList.valueOf(sharedPref.getFirstColor()));
        ViewCompat.setBackgroundTintList(confirmPasswordField, ColorStateList.valueOf(sharedPref.getFirstColor()));

        LinearLayout ll_adView = findViewById(R.id.ll_adView);
        methods.showBannerAd(ll_adView);

        // Runs after the fields are looked up so the form opens with the stored name, phone and
        // email; both password fields stay empty.
        setProfileVar();
        updateButton.setBackground(methods.getRoundDrawable(sharedPref.getFirstColor()));
        updateButton.setOnClickListener(new ProfileSaveClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated like the back button;
        // the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    public void setProfileVar() {
        nameField.setText(Constants.itemUser.getName());
        phoneField.setText(Constants.itemUser.getMobile());
        emailField.setText(Constants.itemUser.getEmail());
    }

    final void updateProfile() {
            // getAPIRequest takes positional arguments: the action "user_profile_update", then the
            // form's email, password, name and phone, then the user id from Constants, with the
            // rest blank or null. The password is sent as typed, so an empty field is sent as an
            // empty string.
            new LoadProfileEdit(new ProfileEditSuccessListener(this), methods.getAPIRequest("user_profile_update", 0, "", "", "", "", "", "", emailField.getText().toString(), passwordField.getText().toString(), nameField.getText().toString(), phoneField.getText().toString(), Constants.itemUser.getId(), "", null)).execute();
    }

    final void saveProfileEdits() {
        // Copies the edited values into the shared in-memory user, so other screens reading
        // Constants.itemUser see them; nothing here writes them to SharedPref.
        Constants.itemUser.setName(nameField.getText().toString());
        Constants.itemUser.setEmail(emailField.getText().toString());
        Constants.itemUser.setMobile(phoneField.getText().toString());
        // a changed password invalidates the stored login
        if (!passwordField.getText().toString().equals("")) {
            sharedPref.setRemeber(false);
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, which gets a toast, an inline error
     * and focus. Old errors are cleared first only on name, email and confirm password. Returns
     * true only when every check passes. For example, name "Ana", email "a@b" and password "abc "
     * fail the trailing-space check before the match check is reached.
     */
    final Boolean validateInput() {
        boolean isValid;
        nameField.setError(null);
        emailField.setError(null);
        confirmPasswordField.setError(null);

        if (nameField.getText().toString().trim().isEmpty()) {
            isValid = false;
            methods.showToast(getString(R.string.cannot_empty));
            nameField.setError(getString(R.string.cannot_empty));
            nameField.requestFocus();
        } else if (emailField.getText().toString().trim().isEmpty()) {
            isValid = false;
            methods.showToast(getString(R.string.email_empty));
            emailField.setError(getString(R.string.cannot_empty));
            emailField.requestFocus();
        } else if (passwordField.getText().toString().endsWith(" ")) {
            isValid = false;
            methods.showToast(getString(R.string.pass_end_space));
            passwordField.setError(getString(R.string.pass_end_space));
            passwordField.requestFocus();
        } else if (!passwordField.getText().toString().trim().equals(confirmPasswordField.getText().toString().trim())) {
            isValid = false;
            methods.showToast(getString(R.string.pass_nomatch));
            confirmPasswordField.setError(getString(R.string.pass_nomatch));
            confirmPasswordField.requestFocus();
        } else {
            isValid = true;
        }
        return isValid;
    }
}
