package com.velrivia.BanglaRadios;

import android.view.View;

class ForgotPasswordSendClickListener implements View.OnClickListener {

    final ForgotPasswordActivity activity;

    ForgotPasswordSendClickListener(ForgotPasswordActivity forgotPasswordActivity) {
        this.activity = forgotPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        // The email is checked first, so a mistake shows on the field even when offline.
        if (activity.validateInput()) {
            if (activity.methods.isConnectingToInternet()) {
                activity.sendRequest();
            } else {
                activity.methods.showToast(activity.getString(R.string.internet_not_connected));
            }
        }
    }
}
