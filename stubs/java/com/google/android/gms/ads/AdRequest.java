// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): not the real library; the app
// does not rebuild ad services, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
