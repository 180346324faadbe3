/*
 * Handles the start-up about request on the splash screen. On success, any verify status except
 * "-1" calls dbHelper.addtoAbout and then navigateToStart, while "-1" shows an unauthorized-access
 * error with the server's message. A failed request shows a generic server error.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.AboutListener;

class SplashAboutListener implements AboutListener {

    final SplashActivity activity;

    SplashAboutListener(SplashActivity splashActivity) { this.activity = splashActivity; }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message) {
        if (success.equals("1")) {
            if (!verifyStatus.equals("-1")) {
                this.activity.dbHelper.addtoAbout();
                this.activity.navigateToStart();
            } else {
                this.activity.showConnectionError(this.activity.getString(R.string.error_unauth_access), message);
            }
        } else {
            this.activity.showConnectionError(this.activity.getString(R.string.server_error), this.activity.getString(R.string.error_server));
        }
    }
}
