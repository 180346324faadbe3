// Stand-in for the Google Mobile Ads Consent SDK (com.google.ads.consent.ConsentInformation): not the
// real library; the consent status is kept in the app's SharedPreferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private final SharedPreferences sharedPreferences;

    private ConsentInformation(Context context) {
        sharedPreferences = context.getSharedPreferences("ad_consent_stand_in", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(sharedPreferences.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        sharedPreferences.edit().putString("consent_status", consentStatus.name()).apply();
    }
}
