/*
 * Opens the address in the play_more_apps string resource with an ACTION_VIEW intent. The system
 * then picks an app able to handle that URI.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    MoreAppsClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.play_more_apps))));
    }
}
