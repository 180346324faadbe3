/*
 * Click handler on the settings screen that starts ThemeActivity with an explicit intent every
 * time the bound view is tapped.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.view.View;

class ThemeClickListener implements View.OnClickListener {

    final SettingActivity activity;

    ThemeClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ThemeActivity.class);
        this.activity.startActivity(intent);
    }
}
