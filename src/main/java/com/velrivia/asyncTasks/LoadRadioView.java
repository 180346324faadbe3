package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.RadioViewListener;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;

import org.json.JSONObject;

/**
 * Sends radio_view (counts a view) or get_single_radio (its station becomes Constants.itemRadio).
 * The listener has no status argument, so success is "1" only when the server answered with
 * status "1".
 */
public class LoadRadioView extends AsyncTask<String, String, String> {

    private final RadioViewListener listener;
    private final String request;
    private ItemRadio radio;

    public LoadRadioView(RadioViewListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject json = ApiParser.post(request);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                radio = ApiParser.radio(data);
            }
            return json.getString("status").equals("1") ? "1" : "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        if (radio != null) {
            Constants.itemRadio = radio;
        }
        listener.onEnd(success);
    }
}
