// Stand-in for the OneSignal push SDK 3.x (com.onesignal.OSNotification): not the real library; only
// the payload.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
