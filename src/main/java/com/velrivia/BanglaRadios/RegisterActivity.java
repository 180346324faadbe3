/*
 * Collects name, email, password, confirmation and phone for a new account. onCreate builds the
 * form, colours the divider, sign-in link and button from the theme, and attaches
 * RegisterSubmitClickListener to the button and RegisterCancelClickListener to the sign-in text.
 * validateInput and registerUser are package-visible. registerUser sends a "user_register" request
 * through LoadRegister with a RegisterSuccessListener when the device reports a connection.
 * onResume re-applies the button colour after a theme change.
 */
package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrivia.asyncTasks.LoadRegister;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;
import com.velrivia.utils.StatusBarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RegisterActivity extends AppCompatActivity {

    Methods methods;
    EditText nameField;
    EditText passwordField;
    EditText confirmPasswordField;
    EditText phoneField;
    EditText emailField;
    TextView signInText;
    Button registerButton;
    ProgressDialog progressDialog;

    SharedPref sharedPref;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        sharedPref = new SharedPref(this);
        methods = new Methods(this);
        methods.setStatusColor(getWindow());
        methods.forceRTLIfSupported(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.registering));
        // Non-cancellable, so the dialog can only be dismissed by code.
        progressDialog.setCancelable(false);

        StatusBarView statusBarView = findViewById(R.id.statusBar);
        statusBarView.setBackground(methods.getGradientDrawableToolbar());

        signInText = findViewById(R.id.tv_regis_signin);
        registerButton = findViewById(R.id.button_register);
        nameField = findViewById(R.id.et_regis_name);
        emailField = findViewById(R.id.et_regis_email);
        passwordField = findViewById(R.id.et_regis_password);
        confirmPasswordField = findViewById(R.id.et_regis_cpassword);
        phoneField = findViewById(R.id.et_regis_phone);

        View dividerView = findViewById(R.id.view_register);
        dividerView.setBackgroundColor(sharedPref.getFirstColor());
        signInText.setTextColor(sharedPref.getFirstColor());
        registerButton.setBackground(methods.getRoundDrawable(sharedPref.getFirstColor()));

        TextView registerHeadText = findViewById(R.id.tv);
        // Passing the view's current typeface along with BOLD keeps its font family and adds only
        // the bold style.
        registerHeadText.setTypeface(registerHeadText.getTypeface(), Typeface.BOLD);
        signInText.setTypeface(signInText.getTypeface(), Typeface.BOLD);
        registerButton.setTypeface(registerButton.getTypeface(), Typeface.BOLD);

        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        signInText.setOnClickListener(new RegisterCancelClickListener(this));
    }

    @Override
    protected void onResume() {
        // The button is recoloured only while Constants.isThemeChanged is set; the flag is left
        // unchanged here.
        if (registerButton != null && Constants.isThemeChanged) {
            registerButton.setBackground(methods.getRoundDrawable(sharedPref.getFirstColor()));
        }
        super.onResume();
    }

    /**
     * Walks the fields top to bottom and stops at the first of eight checks that fails, setting an
     * inline error there and moving focus to it; no toast is shown. Returns true only when all
     * eight pass. For example, "Ana", "ana@mail", "pw", "pw" and an empty phone fail only at the
     * phone check.
     */
    final Boolean validateInput() {
        boolean isValid;

        if (nameField.getText().toString().trim().isEmpty()) {
            nameField.setError(getResources().getString(R.string.enter_name));
            nameField.requestFocus();
            isValid = false;
        } else if (emailField.getText().toString().trim().isEmpty()) {
            emailField.setError(getResources().getString(R.string.enter_email));
            emailField.requestFocus();
            isValid = false;
        } else if (!isValidEmail(emailField.getText().toString())) {
            emailField.setError(getString(R.string.error_invalid_email));
            emailField.requestFocus();
            isValid = false;
        } else if (passwordField.getText().toString().isEmpty()) {
            passwordField.setError(getResources().getString(R.string.enter_password));
            passwordField.requestFocus();
            isValid = false;
        } else if (passwordField.getText().toString().endsWith(" ")) {
            passwordField.setError(getResources().getString(R.string.pass_end_space));
            passwordField.requestFocus();
            isValid = false;
        } else if (confirmPasswordField.getText().toString().isEmpty()) {
            confirmPasswordField.setError(getResources().getString(R.string.enter_cpassword));
            confirmPasswordField.requestFocus();
            isValid = false;
        } else if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            confirmPasswordField.setError(getResources().getString(R.string.pass_nomatch));
            confirmPasswordField.requestFocus();
            isValid = false;
        } else if (phoneField.getText().toString().trim().isEmpty()) {
            phoneField.setError(getResources().getString(R.string.enter_phone));
            phoneField.requestFocus();
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean isValidEmail(String email) {
        return email.contains("@") && !email.contains(" ");
    }

    final void registerUser() {
        // Without a connection, only a toast is shown and no request is built.
        if (methods.isConnectingToInternet()) {
            // Positional arguments: the action "user_register", then the form's email, password,
            // name and phone, with the user id left blank.
            new LoadRegister(new RegisterSuccessListener(this), methods.getAPIRequest("user_register", 0, "", "", "", "", "", "", emailField.getText().toString(), passwordField.getText().toString(), nameField.getText().toString(), phoneField.getText().toString(), "", "", null)).execute();
        } else {
            methods.showToast(getString(R.string.internet_not_connected));
        }
    }
}
