/*
 * Starts the app behind a full-screen splash. onCreate hides the status bar, creates Methods,
 * SharedPref and DBHelper, and posts a SplashDelayTask to run after 500 ms. Each remaining method
 * starts one step: loadAboutData fetches app details or reports no connection, autoLogin logs in
 * with the saved email and password, and showConnectionError offers retry or exit.
 * openBaseActivity and navigateToStart leave the splash for the next screen.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velrivia.asyncTasks.LoadAbout;
import com.velrivia.asyncTasks.LoadLogin;
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

public class SplashActivity extends AppCompatActivity {

    Methods methods;
    SharedPref sharedPref;
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        hideStatusBar();

        methods = new Methods(this);
        sharedPref = new SharedPref(this);
        dbHelper = new DBHelper(this);

        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the task runs on the UI thread.
        new Handler().postDelayed(new SplashDelayTask(this), 500);
    }

    final void openBaseActivity() {
        Intent intent = new Intent(this, BaseActivity.class);
        intent.putExtra("from", "");
        startActivity(intent);
        // Finishing removes the splash, so pressing back from the next screen does not return to
        // it.
        finish();
    }

    final void autoLogin() {
        // No connectivity check is made here, unlike in loadAboutData; the saved email and
        // password are sent as the login arguments.
        new LoadLogin(new LoginCallbackListener(this), methods.getAPIRequest("users_login", 0, "", "", "", "", "", "",  sharedPref.getEmail(), sharedPref.getPassword(), "", "", "", "", null)).execute();
    }

    public void loadAboutData() {
        if (methods.isConnectingToInternet()) {
            new LoadAbout(new SplashAboutListener(this), methods.getAPIRequest("get_app_details", 0, "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        } else {
            showConnectionError(getString(R.string.internet_not_connected), getString(R.string.error_connect_net_tryagain));
        }
    }

    final void showConnectionError(String errorTitle, String errorBody) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(errorTitle);
        builder.setMessage(errorBody);
        builder.setCancelable(false);
        // only connection and server errors can be retried
        if (errorTitle.equals(getString(R.string.internet_not_connected)) || errorTitle.equals(getString(R.string.server_error))) {
            // Retry is the negative button and Exit the positive one; because the dialog is not
            // cancellable, one of them must be pressed to close it.
            builder.setNegativeButton(getString(R.string.try_again), new RetryClickListener(this));
        }

        builder.setPositiveButton(getString(R.string.exit), new ExitClickListener(this));
        builder.show();
    }
     void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    final void navigateToStart() {
        Intent intent;
        // The first launch goes to LoginActivity and clears the flag before leaving, so every
        // later launch goes straight to BaseActivity.
        if (sharedPref.getIsFirst()) {
            sharedPref.setIsFirst(false);
            intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
        } else {
            intent = new Intent(this, BaseActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
