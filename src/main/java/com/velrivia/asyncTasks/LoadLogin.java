package com.velrivia.asyncTasks;

import com.velrivia.interfaces.LoginListener;

import org.json.JSONObject;

/** Sends users_login; the listener gets the status, the message and the user's id and name. */
public class LoadLogin extends ApiTask {

    private final LoginListener listener;
    private String userId = "";
    private String userName = "";

    public LoadLogin(LoginListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) {
        userId = json.optString("user_id");
        userName = json.optString("name");
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, userId, userName);
    }
}
