/*
 * Passes no start callback to ApiTask. It optionally stores a parsed station and reports only
 * ok(success) to the listener.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.RadioViewListener;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;

import org.json.JSONObject;

/** Sends radio_view (counts a view) or get_single_radio (its station becomes Constants.itemRadio). */
public class LoadRadioView extends ApiTask {

    private final RadioViewListener listener;
    private ItemRadio radio;

    public LoadRadioView(RadioViewListener listener, String request) {
        super(request, null);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            // A response without "data" leaves radio null, so Constants.itemRadio keeps its
            // previous station.
            radio = radio(data);
        }
    }

    @Override
    protected void onPostExecute(String success) {
        if (radio != null) {
            Constants.itemRadio = radio;
        }
        // Only the ok(success) flag goes out; status and message are not passed on.
        listener.onEnd(ok(success));
    }
}
