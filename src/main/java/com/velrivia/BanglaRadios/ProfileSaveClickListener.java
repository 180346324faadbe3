/*
 * Save button handler. The input must first pass validateInput, and then the connection check
 * decides between sending the update and showing the no-internet toast. Failed validation shows
 * nothing from here.
 */
package com.velrivia.BanglaRadios;

import android.view.View;
import android.widget.Toast;

class ProfileSaveClickListener implements View.OnClickListener {
    final ProfileEditActivity activity;

    ProfileSaveClickListener(ProfileEditActivity profileEditActivity) {
        this.activity = profileEditActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateInput()) {
            if (activity.methods.isConnectingToInternet()) {
                activity.updateProfile();
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
