/*
 * Callback with onStart, and onEnd carrying the success and verify status strings, a message and
 * the city list.
 */
package com.velrivia.interfaces;

import com.velrivia.item.ItemCity;

import java.util.ArrayList;

public interface CityListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<ItemCity> arrayListCity);
}
