package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.SuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The loaders whose answer is only a status and a message share this; LoadProfile also reads the
 * user from it.
 */
class SuccessTask extends AsyncTask<String, String, String> {

    private final SuccessListener listener;
    private final String request;
    private String status = "0";
    private String message = "";

    SuccessTask(SuccessListener listener, String request) {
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
            read(json);
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Reads what a subclass needs from the answer; runs in the background.
     */
    void read(JSONObject json) throws JSONException {
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message);
    }
}
