/*
 * Maps the settings consent switch onto the stored consent status: checked sets PERSONALIZED and
 * unchecked sets NON_PERSONALIZED.
 */
package com.velrivia.BanglaRadios;

import android.widget.CompoundButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class AdConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    AdConsentSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle writes the status at once through the shared ConsentInformation instance,
        // with no confirmation step. The stored status therefore follows the switch's latest
        // position.
        if (isChecked) {
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        } else {
            ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        }
    }
}
