/*
 * Parses a combined home answer into three lists. Two station rows come from radios(), and
 * categories come from category() applied to each "categories" item. onEnd gets all three with
 * ok(success) instead of the raw result, status and message.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.HomeListener;
import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.item.ItemRadio;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends get_home: featured and most viewed stations and the on-demand categories. */
public class LoadHome extends ApiTask {

    private final HomeListener listener;
    /**
     * Not final, because read replaces both station lists with what radios() returns rather than
     * adding to them.
     */
    private ArrayList<ItemRadio> arrayListFeatured = new ArrayList<>();
    private ArrayList<ItemRadio> arrayListMostView = new ArrayList<>();
    private final ArrayList<ItemOnDemandCat> arrayListCat = new ArrayList<>();

    public LoadHome(HomeListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) throws JSONException {
        arrayListFeatured = radios(json.optJSONArray("featured"));
        arrayListMostView = radios(json.optJSONArray("most_viewed"));
        // Categories are appended one by one into the final list.
        for (JSONObject obj : objects(json.optJSONArray("categories"))) {
            arrayListCat.add(category(obj));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        // Only the ok(success) flag goes out here; status and message are not passed on.
        listener.onEnd(ok(success), arrayListFeatured, arrayListMostView, arrayListCat);
    }
}
