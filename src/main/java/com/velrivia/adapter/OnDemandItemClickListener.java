/*
 * Card tap handler for AdapterOnDemand: it shows an interstitial, then sends the bound position to
 * the adapter's adListener with an empty message.
 */
package com.velrivia.adapter;

import android.view.View;

import com.velrivia.BanglaRadios.BaseActivity;

class OnDemandItemClickListener implements View.OnClickListener {
    final AdapterOnDemand adapter;
    final int position;

    OnDemandItemClickListener(AdapterOnDemand adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.showInterstitial();
        this.adapter.adListener.onClick(this.position, "");
    }
}
