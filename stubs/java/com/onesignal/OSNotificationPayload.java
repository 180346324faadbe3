// Stand-in for the OneSignal push SDK 3.x (com.onesignal.OSNotificationPayload): not the real library;
// only the data the sender attached.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
