package com.velrivia.asyncTasks;

import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shared by the loaders: posts a request and reads the station and category JSON of the answers.
 */
class ApiParser {

    private ApiParser() {
    }

    /**
     * Posts the request and returns the answer; throws when the server could not be reached or
     * did not answer with a JSON object.
     */
    static JSONObject post(String request) throws JSONException {
        String body = JsonUtils.okhttpPost(request);
        if (body == null) {
            throw new JSONException("no answer from the server");
        }
        return new JSONObject(body);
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

    /**
     * A missing array gives an empty list.
     */
    static ArrayList<ItemRadio> radios(JSONArray array) throws JSONException {
        ArrayList<ItemRadio> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(radio(array.getJSONObject(i)));
        }
        return list;
    }
}
