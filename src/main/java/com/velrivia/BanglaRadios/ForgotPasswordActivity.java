/*
 * Lets the user request a password reminder by email: a tap on the send button runs validateInput,
 * then sendRequest if the device is online, and ForgotPasswordSuccessListener shows the progress
 * dialog and the server's answer. The field and the button are tinted with the first theme color
 * from SharedPref.
 */
package com.velrivia.BanglaRadios;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.velrivia.asyncTasks.LoadForgotPass;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** Asks the server to send the password of the account with the given email. */
public class ForgotPasswordActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    Methods methods;
    EditText emailField;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // The first theme color tints the email field's underline and the send button's round
        // background.
        int color = new SharedPref(this).getFirstColor();
        methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        findViewById(R.id.statusBar).setBackground(methods.getGradientDrawableToolbar());
        Toolbar toolbar = findViewById(R.id.toolbar_forgotpass);
        toolbar.setTitle(R.string.forgot_title);
        toolbar.setBackground(methods.getGradientDrawableToolbar());
        setSupportActionBar(toolbar);
        // The up arrow is handled as a back press in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emailField = findViewById(R.id.editText_forgot_email);
        ViewCompat.setBackgroundTintList(emailField, ColorStateList.valueOf(color));
        View sendButton = findViewById(R.id.button_forgot_send);
        sendButton.setBackground(methods.getRoundDrawable(color));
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

    // Checks the email as LoginActivity does: not empty, with an @ and without a space.
    final boolean validateInput() {
        emailField.setError(null);
        String email = emailField.getText().toString();
        if (email.isEmpty()) {
            emailField.setError(getString(R.string.cannot_empty));
        } else if (!LoginActivity.isValidEmail(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
        } else {
            return true;
        }
        emailField.requestFocus();
        return false;
    }

    final void sendRequest() {
        // The email goes in the seventh text argument, read again from the field;
        // ForgotPasswordSuccessListener.onStart shows the progress dialog once the task begins.
        new LoadForgotPass(new ForgotPasswordSuccessListener(this), methods.getAPIRequest("forgot_pass", 0, "", "", "", "", "", "", emailField.getText().toString(), "", "", "", "", "", null)).execute();
    }
}
