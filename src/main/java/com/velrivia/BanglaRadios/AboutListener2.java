package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.AboutListener;

/**
 * Handles the about data result on the splash screen.
 */
class AboutListener2 implements AboutListener {

    final SplashActivity activity;

    AboutListener2(SplashActivity splashActivity) { this.activity = splashActivity; }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(String s, String s1, String s2) {
        if (s.equals("1")) {
            // A second flag of "-1" means unauthorized access, and the third argument is shown as
            // the message. Any other value stores the data and continues.
            if (!s1.equals("-1")) {
                this.activity.dbHelper.addtoAbout();
                this.activity.navigateToStart();
            } else {
                this.activity.showConnectionError(this.activity.getString(R.string.error_unauth_access), s2);
            }
        } else {
            this.activity.showConnectionError(this.activity.getString(R.string.server_error), this.activity.getString(R.string.error_server));
        }
    }
}
