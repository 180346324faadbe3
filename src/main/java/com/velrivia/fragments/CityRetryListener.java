/*
 * Handles the retry button on the city list's empty screen by starting FragmentCity's city load
 * again.
 */
package com.velrivia.fragments;

import android.view.View;

class CityRetryListener implements View.OnClickListener {

    final FragmentCity cityFragment;

    CityRetryListener(FragmentCity cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public void onClick(View view) {
        cityFragment.loadCities();
    }
}
