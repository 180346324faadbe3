/*
 * Callback with onStart, and onEnd carrying the success flag, featured and most-viewed radios, and
 * the On Demand categories.
 */
package com.velrivia.interfaces;

import com.velrivia.item.ItemRadio;
import com.velrivia.item.ItemOnDemandCat;

import java.util.ArrayList;

public interface HomeListener {
    void onStart();

    void onEnd(String success, ArrayList<ItemRadio> arrayListFeatured, ArrayList<ItemRadio> arrayListMostView, ArrayList<ItemOnDemandCat> arrayListCat);
}
