package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.AboutListener;
import com.velrivia.item.ItemAbout;
import com.velrivia.utils.Constants;

import org.json.JSONObject;

/**
 * Sends get_app_details; the details become Constants.itemAbout before the listener runs.
 */
public class LoadAbout extends AsyncTask<String, String, String> {

    private final AboutListener listener;
    private final String request;
    private String status = "0";
    private String message = "";
    private ItemAbout about;

    public LoadAbout(AboutListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject json = ApiParser.post(request);
            status = json.getString("status");
            message = json.optString("message");
            JSONObject d = json.optJSONObject("data");
            if (d != null) {
                about = new ItemAbout(d.optString("app_name"), d.optString("app_logo"), d.optString("app_version"),
                        d.optString("author"), d.optString("email"), d.optString("website"), d.optString("contact"),
                        d.optString("description"), d.optString("privacy"), d.optBoolean("banner_ad"),
                        d.optString("banner_ad_id"), d.optBoolean("inter_ad"), d.optString("inter_ad_id"),
                        d.optInt("inter_ad_click"));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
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
