package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.LanguageListener;
import com.velrivia.item.ItemLanguage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends get_language_list; the listener gets the status, the message and the languages.
 */
public class LoadLanguage extends AsyncTask<String, String, String> {

    private final LanguageListener listener;
    private final String request;
    private String status = "0";
    private String message = "";
    private final ArrayList<ItemLanguage> arrayList = new ArrayList<>();

    public LoadLanguage(LanguageListener listener, String request) {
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
                arrayList.add(new ItemLanguage(obj.getString("id"), obj.optString("name")));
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
