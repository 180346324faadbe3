package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends any station-list request (get_radio_list, get_radio_by_city_id, get_search_radio, ...);
 * the listener gets the status, the message and the stations.
 */
public class LoadRadioList extends AsyncTask<String, String, String> {

    private final RadioListListener listener;
    private final String request;
    private String status = "0";
    private String message = "";
    private ArrayList<ItemRadio> arrayList = new ArrayList<>();

    public LoadRadioList(RadioListListener listener, String request) {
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
            arrayList = ApiParser.radios(json.optJSONArray("data"));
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
