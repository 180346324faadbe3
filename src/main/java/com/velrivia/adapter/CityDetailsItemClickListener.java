/*
 * Row tap handler for AdapterCityDetails: it shows an interstitial, then passes the position
 * captured at bind time to the adapter's adListener with an empty message.
 */
package com.velrivia.adapter;

import android.view.View;

import com.velrivia.BanglaRadios.BaseActivity;

//AdapterCityDetails


class CityDetailsItemClickListener implements View.OnClickListener {
    final AdapterCityDetails adapter;
    final int position;

    CityDetailsItemClickListener(AdapterCityDetails adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.showInterstitial();
        this.adapter.adListener.onClick(this.position, "");
    }
}
