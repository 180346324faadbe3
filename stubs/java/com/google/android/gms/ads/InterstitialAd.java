// Stand-in for Google Mobile Ads (com.google.android.gms.ads.InterstitialAd): not the real library;
// loading succeeds at once and "showing" displays nothing, it just reports the ad as closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;
    private int shownCount;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** An ad can be shown once per load; closing it is reported right away. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownCount++;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    /** How many times an ad was shown (for tests). */
    public int getShownCount() {
        return shownCount;
    }
}
