/*
 * Parses the "data" object into an ItemUser and stores it in Constants.itemUser before SuccessTask
 * notifies the listener.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.SuccessListener;
import com.velrivia.item.ItemUser;
import com.velrivia.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends user_profile; the profile becomes Constants.itemUser before the listener runs. */
public class LoadProfile extends SuccessTask {

    private ItemUser user;

    public LoadProfile(SuccessListener listener, String request) {
        super(listener, request);
    }

    @Override
    void read(JSONObject json) throws JSONException {
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            // "user_id" is required and getString throws JSONException without it; the other
            // fields default to "".
            user = new ItemUser(data.getString("user_id"), data.optString("name"), data.optString("email"), data.optString("phone"));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        if (user != null) {
            Constants.itemUser = user;
        }
        // The listener runs after the assignment, so it already sees the new Constants.itemUser.
        super.onPostExecute(success);
    }
}
