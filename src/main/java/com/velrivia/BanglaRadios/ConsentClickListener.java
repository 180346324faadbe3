/*
 * Click handler for the settings screen that asks the activity's adConsent helper to run
 * requestConsent on every tap.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class ConsentClickListener implements View.OnClickListener {

    final SettingActivity activity;

    ConsentClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.adConsent.requestConsent();
    }
}
