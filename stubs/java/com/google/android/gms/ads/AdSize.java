// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize): not the real library; only the
// size the app uses.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
