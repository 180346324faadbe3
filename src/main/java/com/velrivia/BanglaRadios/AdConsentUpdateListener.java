/*
 * When consent is updated, asks SettingActivity to refresh its settings so the screen reflects the
 * new consent state.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.AdConsentListener;

class AdConsentUpdateListener implements AdConsentListener {
    private final SettingActivity activity;

    AdConsentUpdateListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onConsentUpdate() {
        activity.refreshSettings();
    }
}
