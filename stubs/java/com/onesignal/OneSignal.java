// Stand-in for the OneSignal push SDK 3.x (com.onesignal.OneSignal): not the real library; there is no
// push service. It keeps the opened-notification handler and the subscription flag, and a test can
// deliver a push with openNotification.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    private static NotificationOpenedHandler notificationOpenedHandler;
    private static boolean subscribed = true;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {

        private NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = openedHandler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    /** Stand-in only: the last value given to setSubscription (true before any call). */
    public static boolean isSubscribed() {
        return subscribed;
    }

    /** Stand-in only: acts as if the user opened a push carrying this additional data. */
    public static void openNotification(JSONObject additionalData) {
        if (notificationOpenedHandler == null) {
            return;
        }
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        notificationOpenedHandler.notificationOpened(result);
    }
}
