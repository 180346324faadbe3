/*
 * Opens RegisterActivity on click; FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
 * RegisterActivity in the task.
 */
package com.velrivia.BanglaRadios;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}
