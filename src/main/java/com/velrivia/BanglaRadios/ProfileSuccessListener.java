/*
 * Handles the profile-load response for ProfileActivity. It shows the progress dialog at start and
 * dismisses it at end. The profile fields are filled only when both result and isSuccess are "1".
 */
package com.velrivia.BanglaRadios;

import android.widget.Toast;

import com.velrivia.interfaces.SuccessListener;

class ProfileSuccessListener implements SuccessListener {
    private final ProfileActivity activity;

    ProfileSuccessListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onEnd(String result, String isSuccess, String msg) {

        activity.progressDialog.dismiss();
        if (result.equals("1")) {
            if (isSuccess.equals("1")) {
                activity.setVariables();
            } else {
                activity.setEmpty(false, msg);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }
}
