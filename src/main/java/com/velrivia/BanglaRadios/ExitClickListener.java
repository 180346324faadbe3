/*
 * Dialog button handler for the splash screen: pressing it calls finish on SplashActivity and
 * opens no other screen.
 */
package com.velrivia.BanglaRadios;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    ExitClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
