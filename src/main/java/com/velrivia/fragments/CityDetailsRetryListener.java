/*
 * Handles the retry button on the city-details empty screen by starting the fragment's radio load
 * again.
 */
package com.velrivia.fragments;

import android.view.View;

class CityDetailsRetryListener implements View.OnClickListener {

    final FragmentCityDetails detailsFragment;

    CityDetailsRetryListener(FragmentCityDetails detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void onClick(View v) {
        detailsFragment.loadRadios();
    }
}
