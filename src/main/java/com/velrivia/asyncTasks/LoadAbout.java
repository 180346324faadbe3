/*
 * Turns a details response into an ItemAbout. read builds it from the "data" object, and
 * onPostExecute publishes it to Constants.itemAbout before calling onEnd. The listener's onStart
 * goes to ApiTask as the start callback.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.AboutListener;
import com.velrivia.item.ItemAbout;
import com.velrivia.utils.Constants;

import org.json.JSONObject;

/** Sends get_app_details; the details become Constants.itemAbout before the listener runs. */
public class LoadAbout extends ApiTask {

    private final AboutListener listener;
    /**
     * Stays null when the response has no "data" object, so Constants.itemAbout then keeps its
     * earlier value.
     */
    private ItemAbout about;

    public LoadAbout(AboutListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) {
        JSONObject d = json.optJSONObject("data");
        if (d != null) {
            // Missing keys fall back to org.json defaults: "" for strings, false for both ad flags
            // and 0 for inter_ad_click.
            about = new ItemAbout(d.optString("app_name"), d.optString("app_logo"), d.optString("app_version"),
                    d.optString("author"), d.optString("email"), d.optString("website"), d.optString("contact"),
                    d.optString("description"), d.optString("privacy"), d.optBoolean("banner_ad"),
                    d.optString("banner_ad_id"), d.optBoolean("inter_ad"), d.optString("inter_ad_id"),
                    d.optInt("inter_ad_click"));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        if (about != null) {
            Constants.itemAbout = about;
        }
        listener.onEnd(success, status, message);
    }
}
