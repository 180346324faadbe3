/*
 * Turns each "data" item into an ItemTheme holding an id and two colour ints. It then passes the
 * raw result, status, message and list to onEnd.
 */
package com.velrivia.asyncTasks;

import android.graphics.Color;

import com.velrivia.interfaces.ThemeListener;
import com.velrivia.item.ItemTheme;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends get_themes; the listener gets the status, the message and the themes (colours sent as "#RRGGBB"). */
public class LoadTheme extends ApiTask {

    private final ThemeListener listener;
    private final ArrayList<ItemTheme> arrayList = new ArrayList<>();

    public LoadTheme(ThemeListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) throws JSONException {
        for (JSONObject obj : objects(json.optJSONArray("data"))) {
            // Color.parseColor turns "#FF0000" into the int 0xFFFF0000, which is opaque red. A
            // string it cannot parse throws IllegalArgumentException, not JSONException, and a
            // missing key throws JSONException from getString.
            arrayList.add(new ItemTheme(obj.getString("id"), Color.parseColor(obj.getString("first_color")),
                    Color.parseColor(obj.getString("second_color"))));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, arrayList);
    }
}
