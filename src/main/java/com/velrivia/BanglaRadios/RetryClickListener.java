/*
 * Dialog button handler on the splash screen that calls the activity's loadAboutData again, so the
 * about-data load starts over.
 */
package com.velrivia.BanglaRadios;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    RetryClickListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadAboutData();
    }
}
