/*
 * Fills the shared Constants.arrayList_radio with the adapter's radios and asks the host
 * BaseActivity to play the given position, passing true. The adapter's context must be a
 * BaseActivity or the cast throws.
 */
package com.velrivia.adapter;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.utils.Constants;

class CityDetailsAdListener implements InterAdListener {
    final AdapterCityDetails adapter;

    CityDetailsAdListener(AdapterCityDetails adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(int position, String message) {
        // Clearing first leaves the shared list holding exactly these radios, so position indexes
        // into it.
        Constants.arrayList_radio.clear();
        Constants.arrayList_radio.addAll(this.adapter.radios);
        ((BaseActivity) this.adapter.context).clickPlay(position, true);
    }
}
