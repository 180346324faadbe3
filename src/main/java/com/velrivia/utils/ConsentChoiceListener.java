/*
 * Dialog button handler bound to one fixed ConsentStatus; AdConsent builds one per button.
 */
package com.velrivia.utils;

import android.content.DialogInterface;

import com.google.ads.consent.ConsentStatus;

/**
 * Stores the consent choice picked in the AdConsent dialog.
 */
class ConsentChoiceListener implements DialogInterface.OnClickListener {

    final AdConsent adConsent;
    final ConsentStatus consentStatus;

    ConsentChoiceListener(AdConsent adConsent, ConsentStatus consentStatus) {
        this.adConsent = adConsent;
        this.consentStatus = consentStatus;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adConsent.setConsent(consentStatus);
    }
}
