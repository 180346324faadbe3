/*
 * Row tap handler for AdapterCity: it shows an interstitial, then sends the bound position to the
 * adapter's adListener with an empty message.
 */
package com.velrivia.adapter;

import android.view.View;

import com.velrivia.BanglaRadios.BaseActivity;

//Adapter City

class CityItemClickListener implements View.OnClickListener {
    final AdapterCity adapter;
    final int position;

    CityItemClickListener(AdapterCity adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.showInterstitial();
        this.adapter.adListener.onClick(this.position, "");
    }
}
