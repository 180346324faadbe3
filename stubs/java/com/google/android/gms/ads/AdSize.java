// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize): not the real library; only the
// size the app uses.
package com.google.android.gms.ads;

public class AdSize {

    /** Full width, height chosen by the ad service. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
