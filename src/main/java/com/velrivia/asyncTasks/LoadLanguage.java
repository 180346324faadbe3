/*
 * Collects ItemLanguage objects from the "data" array in read, then hands them to onEnd with the
 * raw result, status and message.
 */
package com.velrivia.asyncTasks;

import com.velrivia.interfaces.LanguageListener;
import com.velrivia.item.ItemLanguage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends get_language_list; the listener gets the status, the message and the languages. */
public class LoadLanguage extends ApiTask {

    private final LanguageListener listener;
    /**
     * Filled only by read. The same list object reaches the listener, and it stays empty when
     * nothing was parsed.
     */
    private final ArrayList<ItemLanguage> arrayList = new ArrayList<>();

    public LoadLanguage(LanguageListener listener, String request) {
        super(request, listener::onStart);
        this.listener = listener;
    }

    @Override
    void read(JSONObject json) throws JSONException {
        for (JSONObject obj : objects(json.optJSONArray("data"))) {
            // getString throws JSONException for an item without "id", while a missing "name"
            // becomes "".
            arrayList.add(new ItemLanguage(obj.getString("id"), obj.optString("name")));
        }
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, status, message, arrayList);
    }
}
