/*
 * Handles a row tap by asking BaseActivity to show an interstitial, then passing the position
 * fixed at construction, with an empty type, to the adapter's ad listener.
 */
package com.velrivia.adapter;

import android.view.View;

import com.velrivia.BanglaRadios.BaseActivity;

class InterstitialClickListener implements View.OnClickListener {

    final int position;
    final AdapterRadioList adapter;

    InterstitialClickListener(AdapterRadioList adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.showInterstitial();

        adapter.adListener.onClick(position, "");
    }
}
