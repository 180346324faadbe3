package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.OnDemandCatListener;
import com.velrivia.item.ItemOnDemandCat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends get_on_demand_cat; the listener gets the status, the message and the on-demand categories.
 */
public class LoadOnDemandCat extends AsyncTask<String, String, String> {

    private final OnDemandCatListener listener;
    private final String request;
    private String status = "0";
    private String message = "";
    private final ArrayList<ItemOnDemandCat> arrayList = new ArrayList<>();

    public LoadOnDemandCat(OnDemandCatListener listener, String request) {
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
                arrayList.add(ApiParser.category(data.getJSONObject(i)));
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
