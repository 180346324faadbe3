/*
 * Handles the result of the splash screen's login attempt. When both the request flag and the
 * logged-in flag are "1", it stores the user in the shared Constants state, using the email saved
 * in preferences, marks the session as logged in, and replaces the splash screen with
 * BaseActivity. Any other result goes to the activity's openBaseActivity instead.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;

import com.velrivia.interfaces.LoginListener;
import com.velrivia.item.ItemUser;
import com.velrivia.utils.Constants;

class LoginCallbackListener implements LoginListener {

    final SplashActivity activity;

    LoginCallbackListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(String successLogin, String isLogged, String message, String userID, String userName) {
        if (successLogin.equals("1")) {
            if (isLogged.equals("1")) {
                Constants.itemUser = new ItemUser(userID, userName, this.activity.sharedPref.getEmail(), "");
                Constants.isLogged = true;
                Intent intent = new Intent(this.activity, BaseActivity.class);
                intent.putExtra("from", "");
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            }
            this.activity.openBaseActivity();
        } else {
            this.activity.openBaseActivity();
        }
    }
}
