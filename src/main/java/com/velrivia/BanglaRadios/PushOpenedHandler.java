package com.velrivia.BanglaRadios;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.velrivia.utils.Constants;

import org.json.JSONObject;

/**
 * A tapped notification opens the app. When it carries a "radio_id", that station is kept in
 * Constants.pushRID, and BaseActivity loads and plays it.
 */
class PushOpenedHandler implements OneSignal.NotificationOpenedHandler {

    final Context context;

    PushOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        String radioId = data == null ? "" : data.optString("radio_id");
        if (!radioId.equals("")) {
            Constants.pushRID = radioId;
        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
