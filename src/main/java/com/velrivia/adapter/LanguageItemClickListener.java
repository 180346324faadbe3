/*
 * Row tap handler for AdapterLanguage: it shows an interstitial, then gives the bound position to
 * the adapter's adListener, which ends in selectLanguage.
 */
package com.velrivia.adapter;

import android.view.View;

import com.velrivia.BanglaRadios.BaseActivity;

//Adapter Language

class LanguageItemClickListener implements View.OnClickListener {
    final AdapterLanguage adapter;
    final int position;

    LanguageItemClickListener(AdapterLanguage adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BaseActivity.showInterstitial();
        this.adapter.adListener.onClick(this.position, "");
    }
}
