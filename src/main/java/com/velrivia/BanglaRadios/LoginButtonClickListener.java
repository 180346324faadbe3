/*
 * On a login tap, runs LoginActivity's input validation and login only when activity.utils reports
 * connectivity; otherwise it shows a toast.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        if (activity.utils.isConnectingToInternet()) {
            activity.validateInput();
        } else {
            activity.utils.showToast(activity.getString(R.string.internet_not_connected));
        }
    }

}
