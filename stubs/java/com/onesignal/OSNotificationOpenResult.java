// Stand-in for the OneSignal push SDK 3.x (com.onesignal.OSNotificationOpenResult): not the real
// library; only the opened notification.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
