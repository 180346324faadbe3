package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.LoginListener;

import org.json.JSONObject;

/**
 * Sends users_login; the listener gets the status, the message and the user's id and name.
 */
public class LoadLogin extends AsyncTask<String, String, String> {

    private final LoginListener listener;
    private final String request;
    private String status = "0";
    private String message = "";
    private String userId = "";
    private String userName = "";

    public LoadLogin(LoginListener listener, String request) {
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
            userId = json.optString("user_id");
            userName = json.optString("name");
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, userId, userName);
    }
}
