/*
 * Builds each category from the "data" array with the shared category() helper, then gives onEnd
 * the raw result, status, message and the list.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.OnDemandCatListener;
import com.velrivia.item.ItemOnDemandCat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends get_on_demand_cat; the listener gets the status, the message and the categories. */
public class LoadOnDemandCat extends ApiTask {

    private final OnDemandCatListener listener;
    /**
     * Filled only in read. The listener receives this same list, which stays empty when nothing
     * was parsed.
     */
    private final ArrayList<ItemOnDemandCat> arrayList = new ArrayList<>();

    public LoadOnDemandCat(OnDemandCatListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) throws JSONException {
        for (JSONObject obj : objects(json.optJSONArray("data"))) {
            arrayList.add(category(obj));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, arrayList);
    }
}
