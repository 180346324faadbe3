/*
 * Opens the about screen from the settings screen: each click builds an explicit intent for
 * AboutActivity and starts it from the held activity.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AboutClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
