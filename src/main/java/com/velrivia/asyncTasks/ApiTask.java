package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The loaders' shared part: posts the request in the background and reads the answer's status and
 * message; success is "1" when the server answered, "0" when it could not be reached or read.
 */
abstract class ApiTask extends AsyncTask<String, String, String> {

    private final String request;
    private final Runnable onStart;
    String status = "0";
    String message = "";

    ApiTask(String request, Runnable onStart) {
        this.request = request;
        this.onStart = onStart;
    }

    @Override
    protected void onPreExecute() {
        if (onStart != null) {
            onStart.run();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            String body = JsonUtils.okhttpPost(request);
            if (body == null) {
                return "0";
            }
            JSONObject json = new JSONObject(body);
            status = json.getString("status");
            message = json.optString("message");
            read(json);
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /** Reads the rest of the answer; runs in the background. */
    void read(JSONObject json) throws JSONException {
    }

    /** For the loaders whose listener has no status: "1" only when the server answered with status "1". */
    String ok(String success) {
        return "1".equals(success) && "1".equals(status) ? "1" : "0";
    }

    static ItemRadio radio(JSONObject obj) {
        return new ItemRadio(obj.optString("id"), obj.optString("name"), obj.optString("url"),
                obj.optString("freq"), obj.optString("image"), obj.optString("thumb"),
                obj.optString("language"), obj.optString("views", "0"), obj.optString("duration"));
    }

    static ItemOnDemandCat category(JSONObject obj) {
        return new ItemOnDemandCat(obj.optString("id"), obj.optString("name"), obj.optString("image"),
                obj.optString("thumb"), obj.optString("total_items", "0"));
    }

    /** The objects of the array (none when it is missing). */
    static ArrayList<JSONObject> objects(JSONArray array) throws JSONException {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    static ArrayList<ItemRadio> radios(JSONArray array) throws JSONException {
        ArrayList<ItemRadio> list = new ArrayList<>();
        for (JSONObject obj : objects(array)) {
            list.add(radio(obj));
        }
        return list;
    }
}
