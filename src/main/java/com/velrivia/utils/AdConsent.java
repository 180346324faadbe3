/*
 * Shows a two-button dialog asking whether ads may be personalised. Each button gets its own
 * ConsentChoiceListener holding one ConsentStatus. The click calls back setConsent, which saves
 * that status in ConsentInformation and then notifies the AdConsentListener. isPersonalized reads
 * the saved status later, with no dialog.
 */
package com.velrivia.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.AdConsentListener;

/**
 * Asks the user whether ads may be personalised and stores the answer as the ad consent status.
 */
public class AdConsent {

    Activity activity;
    AdConsentListener adConsentListener;

    public AdConsent(Activity activity, AdConsentListener adConsentListener) {
        this.activity = activity;
        this.adConsentListener = adConsentListener;
    }

    /**
     * The dialog keeps the default cancelable setting, so closing it with Back or an outside touch
     * saves nothing and the listener is not called.
     */
    public void requestConsent() {
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(R.string.ad_consent_title)
                .setMessage(R.string.ad_consent_message)
                .setPositiveButton(R.string.ad_consent_personalized, new ConsentChoiceListener(this, ConsentStatus.PERSONALIZED))
                .setNegativeButton(R.string.ad_consent_non_personalized, new ConsentChoiceListener(this, ConsentStatus.NON_PERSONALIZED))
                .show();
    }

    /**
     * The status is saved before the listener runs, so isPersonalized already returns the new
     * answer inside onConsentUpdate.
     */
    void setConsent(ConsentStatus consentStatus) {
        ConsentInformation.getInstance(activity).setConsentStatus(consentStatus);
        adConsentListener.onConsentUpdate();
    }

    /**
     * True when the stored consent allows personalised ads.
     */
    public static boolean isPersonalized(Context context) {
        // Any other stored status, non-personalised or not yet set, gives false.
        return ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED;
    }
}
