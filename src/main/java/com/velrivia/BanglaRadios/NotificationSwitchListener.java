/*
 * Keeps the push subscription and the saved preference in step with the switch. Each toggle
 * updates the OneSignal subscription first, then the stored notification flag.
 */
package com.velrivia.BanglaRadios;

import android.widget.CompoundButton;

import com.onesignal.OneSignal;

class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    NotificationSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OneSignal.setSubscription(isChecked);
        activity.notificationSettings.setIsNotification(isChecked);
    }
}
