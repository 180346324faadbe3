/*
 * Click handler that opens ForgotPasswordActivity over the login screen; LoginActivity is not
 * finished, so it stays in the back stack.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(intent);
    }

}
