/*
 * Login screen: onCreate binds the views and tints them with the color SharedPref returns from
 * getFirstColor. It wires each button or link to a small listener class that keeps a reference
 * back to this activity, and refills the fields from stored credentials when remember-me was
 * saved. A login tap goes through LoginButtonClickListener's connectivity check, then
 * validateInput, then attemptLogin. attemptLogin hands the request to LoadLogin, and
 * LoginResultListener receives the outcome.
 */
package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.refactor.library.SmoothCheckBox;

import com.velrivia.asyncTasks.LoadLogin;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;
import com.velrivia.utils.StatusBarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LoginActivity extends AppCompatActivity {

    EditText emailField, passwordField;
    Button loginButton, skipButton;
    LinearLayout checkboxLayout;
    SmoothCheckBox rememberMeCheckBox;
    TextView signupText, forgotPasswordText;
    ProgressDialog progressDialog;
    SharedPref sharedPref;
    /**
     * Package-private, like the other fields, so listener classes in this package such as
     * LoginButtonClickListener can reach it.
     */
    Methods utils;
    StatusBarView statusBar;
    /**
     * Replaced in onCreate by the "from" extra, which is null rather than empty when the launching
     * intent has none.
     */
    String fromScreen = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity; it
        // has to happen here, before any layout is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        fromScreen = getIntent().getStringExtra("from");
        sharedPref = new SharedPref(this);
        utils = new Methods(this);

        utils.forceRTLIfSupported(getWindow());
        utils.setStatusColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Non-cancelable, so the back button does not dismiss it while it is showing.
        progressDialog.setCancelable(false);

        statusBar = findViewById(R.id.statusBar);
        statusBar.setBackground(utils.getGradientDrawableToolbar());
        checkboxLayout = findViewById(R.id.ll_checkbox);
        rememberMeCheckBox = findViewById(R.id.cb_rememberme);
        emailField = findViewById(R.id.et_login_email);
        passwordField = findViewById(R.id.et_login_password);
        loginButton = findViewById(R.id.button_login);
        skipButton = findViewById(R.id.button_skip);
        signupText = findViewById(R.id.tv_login_signup);
        forgotPasswordText = findViewById(R.id.tv_forgotpass);

        // getFirstColor supplies the theme color; onResume repeats part of this tinting when the
        // theme changes.
        findViewById(R.id.view_login).setBackgroundColor(sharedPref.getFirstColor());
        signupText.setTextColor(sharedPref.getFirstColor());
        loginButton.setBackground(utils.getRoundDrawable(sharedPref.getFirstColor()));
        skipButton.setBackground(utils.getRoundDrawable(Color.WHITE));
        skipButton.setTextColor(sharedPref.getFirstColor());

        TextView tv = findViewById(R.id.tv);
        // Passing the current typeface keeps each view's font family and only adds bold.
        tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
        forgotPasswordText.setTypeface(forgotPasswordText.getTypeface(), Typeface.BOLD);
        signupText.setTypeface(signupText.getTypeface(), Typeface.BOLD);
        loginButton.setTypeface(loginButton.getTypeface(), Typeface.BOLD);
        skipButton.setTypeface(skipButton.getTypeface(), Typeface.BOLD);

        // Tapping anywhere in the row flips the checkbox, not only taps on the box itself.
        checkboxLayout.setOnClickListener(v -> rememberMeCheckBox.setChecked(!rememberMeCheckBox.isChecked()));

        skipButton.setOnClickListener(new SkipClickListener(this));

        signupText.setOnClickListener(new RegisterClickListener(this));

        forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

        loginButton.setOnClickListener(new LoginButtonClickListener(this));

        // The fields are refilled only when the remember flag is set; otherwise they keep the
        // layout's defaults.
        if (sharedPref.getIsRemember()) {
            emailField.setText(sharedPref.getEmail());
            passwordField.setText(sharedPref.getPassword());
        }
    }

    final void launchBaseActivity() {
        Intent intent = new Intent(this, BaseActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing BaseActivity forward and drops the
        // activities above it instead of stacking a new one; finish() then removes this screen so
        // back does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        // Only the login button background and the skip text color are refreshed, and only when
        // Constants.isThemeChanged is set; the other tinted views keep their earlier color.
        if (loginButton != null) {
            if (Constants.isThemeChanged) {
                loginButton.setBackground(utils.getRoundDrawable(sharedPref.getFirstColor()));
                skipButton.setTextColor(sharedPref.getFirstColor());
            }
        }
        super.onResume();
    }

    /**
     * A loose check: "a@b" passes, "a b@c" fails on the space, and "ab.c" fails because it has no
     * @.
     */
    static boolean isValidEmail(String email) {
        return email.contains("@") && !email.contains(" ");
    }

    /**
     * Any non-empty password passes, even a single character.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 0;
    }

    final void validateInput() {

        // Earlier errors are cleared first, so a corrected field stops showing its old message.
        emailField.setError(null);
        passwordField.setError(null);

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (!isPasswordValid(password)) {
            passwordField.setError(getString(R.string.error_password_sort));
            focusView = passwordField;
            cancel = true;
        }

        // Runs after the length check and overwrites its message; for example, "abc " passes the
        // length check but fails here. An empty password never ends with a space, so the
        // empty-password message stays.
        if (passwordField.getText().toString().endsWith(" ")) {
            passwordField.setError(getString(R.string.pass_end_space));
            focusView = passwordField;
            cancel = true;
        }

        // Email is checked last, so when both fields fail, focus lands on the email field.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.cannot_empty));
            focusView = emailField;
            cancel = true;
        } else if (!isValidEmail(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
            focusView = emailField;
            cancel = true;
        }

        // focusView is set wherever cancel becomes true, so it is non-null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            attemptLogin();
        }
    }

    private void attemptLogin() {
        // The request uses the "users_login" action with the current field text as email and
        // password; the other arguments are empty strings, 0 or null. LoadLogin runs on execute()
        // and reports to LoginResultListener, which holds this activity.
        LoadLogin loadLogin = new LoadLogin(new LoginResultListener(this),
                utils.getAPIRequest("users_login", 0, "", "", "", "", "",
                        "", emailField.getText().toString(), passwordField.getText().toString(),
                        "", "", "", "", null));
        loadLogin.execute();
    }
}
