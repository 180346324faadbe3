/*
 * Handles the about-info result for BaseActivity with no loading UI. Unless verifyStatus is "-1",
 * it saves the about data; with "-1" it shows the unauthorized-access dialog with the message.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.AboutListener;

class BaseAboutListener implements AboutListener {
    final BaseActivity activity;

    BaseAboutListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message) {
        if (!verifyStatus.equals("-1")) {
            activity.dbHelper.addtoAbout();
        } else {
            activity.methods.getVerifyDialog(activity.getString(R.string.error_unauth_access), message);
        }
    }

    @Override
    public void onStart() {
    }
}
