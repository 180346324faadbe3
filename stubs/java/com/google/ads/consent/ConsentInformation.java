// Stand-in for the Google Mobile Ads Consent SDK (com.google.ads.consent.ConsentInformation): not the
// real library; the consent status is kept in the app's SharedPreferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private static final String PREF_NAME = "ad_consent_stand_in";
    private static final String KEY_STATUS = "consent_status";

    private final SharedPreferences sharedPreferences;

    private ConsentInformation(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sharedPreferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public ConsentStatus getConsentStatus() {
        String status = sharedPreferences.getString(KEY_STATUS, ConsentStatus.UNKNOWN.name());
        try {
            return ConsentStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        sharedPreferences.edit().putString(KEY_STATUS, consentStatus.name()).apply();
    }
}
