package com.velrivia.asyncTasks;

import android.graphics.Color;
import android.os.AsyncTask;

import com.velrivia.interfaces.ThemeListener;
import com.velrivia.item.ItemTheme;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends get_themes; the listener gets the status, the message and the themes (colours sent as "#RRGGBB").
 */
public class LoadTheme extends AsyncTask<String, String, String> {

    private final ThemeListener listener;
    private final String request;
    private String status = "0";
    private String message = "";
    private final ArrayList<ItemTheme> arrayList = new ArrayList<>();

    public LoadTheme(ThemeListener listener, String request) {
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
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                arrayList.add(new ItemTheme(obj.getString("id"),
                        Color.parseColor(obj.getString("first_color")), Color.parseColor(obj.getString("second_color"))));
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, arrayList);
    }
}
