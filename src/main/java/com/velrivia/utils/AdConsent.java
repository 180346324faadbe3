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

    public void requestConsent() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        builder.setTitle(activity.getString(R.string.ad_consent_title));
        builder.setMessage(activity.getString(R.string.ad_consent_message));
        builder.setPositiveButton(activity.getString(R.string.ad_consent_personalized),
                new ConsentChoiceListener(this, ConsentStatus.PERSONALIZED));
        builder.setNegativeButton(activity.getString(R.string.ad_consent_non_personalized),
                new ConsentChoiceListener(this, ConsentStatus.NON_PERSONALIZED));
        builder.show();
    }

    void setConsent(ConsentStatus consentStatus) {
        ConsentInformation.getInstance(activity).setConsentStatus(consentStatus);
        if (adConsentListener != null) {
            adConsentListener.onConsentUpdate();
        }
    }

    /**
     * True when the stored consent allows personalised ads.
     */
    public static boolean isPersonalized(Context context) {
        return ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED;
    }
}
