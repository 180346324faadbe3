/*
 * Collects ItemCity objects from the "data" array in read, then hands them to onEnd with the raw
 * result, status and message.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.CityListener;
import com.velrivia.item.ItemCity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends get_city_list; the listener gets the status, the message and the cities. */
public class LoadCity extends ApiTask {

    private final CityListener listener;
    /**
     * Filled only by read. The same list object reaches the listener, and it is empty if nothing
     * was parsed.
     */
    private final ArrayList<ItemCity> arrayList = new ArrayList<>();

    public LoadCity(CityListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) throws JSONException {
        for (JSONObject obj : objects(json.optJSONArray("data"))) {
            // getString throws JSONException for an item without "id", while a missing "name"
            // becomes "".
            arrayList.add(new ItemCity(obj.getString("id"), obj.optString("name")));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, arrayList);
    }
}
