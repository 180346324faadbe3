/*
 * Click handler on the settings screen that passes every tap on to the activity's
 * openPrivacyDialog.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class PrivacyClickListener implements View.OnClickListener {
    final SettingActivity activity;

    PrivacyClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openPrivacyDialog();
    }
}
