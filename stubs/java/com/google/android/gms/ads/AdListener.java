// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): not the real library; the
// callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
