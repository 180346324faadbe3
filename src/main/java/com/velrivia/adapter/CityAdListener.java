/*
 * Forwards an ad-listener click to AdapterCity.selectCity with the row position and ignores the
 * message.
 */
package com.velrivia.adapter;

import com.velrivia.interfaces.InterAdListener;

class CityAdListener implements InterAdListener {
    final AdapterCity adapter;

    CityAdListener(AdapterCity adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(int position, String message) {
        this.adapter.selectCity(position);
    }
}
