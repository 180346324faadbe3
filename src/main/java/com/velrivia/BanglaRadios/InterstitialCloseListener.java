package com.velrivia.BanglaRadios;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads the next interstitial as soon as the shown one is closed, so it is ready for the next
 * showInterstitial.
 */
class InterstitialCloseListener extends AdListener {

    @Override
    public void onAdClosed() {
        if (BaseActivity.interstitialAd != null) {
            BaseActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
