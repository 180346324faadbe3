/*
 * Chooses the splash screen's next step. A first run loads the about data. With auto-login off,
 * openBaseActivity runs after a further 2-second delay. With auto-login on, it calls autoLogin
 * when online and openBaseActivity when offline.
 */
package com.velrivia.BanglaRadios;

import android.os.Handler;

class SplashDelayTask implements Runnable {

    final SplashActivity activity;

    SplashDelayTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        if (this.activity.sharedPref.getIsFirst())
            this.activity.loadAboutData();
        else if (!this.activity.sharedPref.getIsAutoLogin()) {
            new Handler().postDelayed(new SplashRetryTask(this), 2000L);
        } else if (this.activity.methods.isConnectingToInternet()) {
            this.activity.autoLogin();
        } else
            this.activity.openBaseActivity();
    }
}
