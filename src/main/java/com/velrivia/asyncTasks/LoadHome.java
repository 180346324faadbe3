package com.velrivia.asyncTasks;

import android.os.AsyncTask;

import com.velrivia.interfaces.HomeListener;
import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.item.ItemRadio;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends get_home. The listener has no status argument, so success is "1" only when the server
 * answered with status "1".
 */
public class LoadHome extends AsyncTask<String, String, String> {

    private final HomeListener listener;
    private final String request;
    private ArrayList<ItemRadio> arrayListFeatured = new ArrayList<>();
    private ArrayList<ItemRadio> arrayListMostView = new ArrayList<>();
    private final ArrayList<ItemOnDemandCat> arrayListCat = new ArrayList<>();

    public LoadHome(HomeListener listener, String request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            JSONObject json = ApiParser.post(request);
            arrayListFeatured = ApiParser.radios(json.optJSONArray("featured"));
            arrayListMostView = ApiParser.radios(json.optJSONArray("most_viewed"));
            JSONArray cats = json.optJSONArray("categories");
            for (int i = 0; cats != null && i < cats.length(); i++) {
                arrayListCat.add(ApiParser.category(cats.getJSONObject(i)));
            }
            return json.getString("status").equals("1") ? "1" : "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String success) {
        listener.onEnd(success, arrayListFeatured, arrayListMostView, arrayListCat);
    }
}
