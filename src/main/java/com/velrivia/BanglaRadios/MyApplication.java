package com.velrivia.BanglaRadios;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * Registers the push notification handler once for the whole app.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new PushOpenedHandler(this))
                .init();
    }
}
