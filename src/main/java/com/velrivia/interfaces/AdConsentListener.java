/*
 * Single callback, which AdConsent.setConsent calls after saving the user's consent choice.
 */
package com.velrivia.interfaces;

public interface AdConsentListener {
    void onConsentUpdate();
}
