// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): not the real library; the
// callbacks the app overrides, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
