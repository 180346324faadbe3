/*
 * Reads the "data" array through radios() and gives onEnd the result, status, message and
 * stations. LoadOnDemand reuses it unchanged.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends a station-list request (get_radio_list, get_search_radio, ...); the listener gets the status, the message and the stations. */
public class LoadRadioList extends ApiTask {

    private final RadioListListener listener;
    /**
     * Not final, because read swaps in the list that radios() returns; before that it is an empty
     * list, never null.
     */
    private ArrayList<ItemRadio> arrayList = new ArrayList<>();

    public LoadRadioList(RadioListListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) throws JSONException {
        arrayList = radios(json.optJSONArray("data"));
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, arrayList);
    }
}
