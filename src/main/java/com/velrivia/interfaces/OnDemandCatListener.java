/*
 * Callback with onStart, and onEnd carrying the success and verify status strings, a message and
 * the On Demand categories.
 */
package com.velrivia.interfaces;

import com.velrivia.item.ItemOnDemandCat;

import java.util.ArrayList;

public interface OnDemandCatListener {
    void onStart();

    void onEnd(String success, String verifyStatus, String message, ArrayList<ItemOnDemandCat> arrayListCat);
}
