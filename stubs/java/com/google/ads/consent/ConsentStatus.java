// Stand-in for the Google Mobile Ads Consent SDK (com.google.ads.consent.ConsentStatus): not the real
// library.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
