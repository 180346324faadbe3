package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.velrivia.asyncTasks.LoadForgotPass;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;
import com.velrivia.utils.StatusBarView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Asks the server to send the password of the account with the given email.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    Toolbar toolbar;
    ProgressDialog progressDialog;
    Methods methods;
    SharedPref sharedPref;
    EditText emailField;
    AppCompatButton sendButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        sharedPref = new SharedPref(this);
        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        StatusBarView statusBarView = findViewById(R.id.statusBar);
        statusBarView.setBackground(methods.getGradientDrawableToolbar());

        toolbar = findViewById(R.id.toolbar_forgotpass);
        toolbar.setTitle(getString(R.string.forgot_title));
        toolbar.setBackground(methods.getGradientDrawableToolbar());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emailField = findViewById(R.id.editText_forgot_email);
        sendButton = findViewById(R.id.button_forgot_send);

        ViewCompat.setBackgroundTintList(emailField, ColorStateList.valueOf(sharedPref.getFirstColor()));
        sendButton.setBackground(methods.getRoundDrawable(sharedPref.getFirstColor()));
        sendButton.setOnClickListener(new ForgotPasswordSendClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The same rule LoginActivity applies.
    private boolean isValidEmail(String email) {
        return email.contains("@") && !email.contains(" ");
    }

    /**
     * Checks the email as LoginActivity does: not empty, with an @ and without a space.
     */
    final boolean validateInput() {
        emailField.setError(null);
        String email = emailField.getText().toString();

        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.cannot_empty));
            emailField.requestFocus();
            return false;
        } else if (!isValidEmail(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
            emailField.requestFocus();
            return false;
        }
        return true;
    }

    final void sendRequest() {
        new LoadForgotPass(new ForgotPasswordSuccessListener(this), methods.getAPIRequest("forgot_pass", 0, "", "", "", "", "", "", emailField.getText().toString(), "", "", "", "", "", null)).execute();
    }
}
