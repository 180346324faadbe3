/*
 * Skips login on click by having LoginActivity open BaseActivity and finish itself.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class SkipClickListener implements View.OnClickListener {

    final LoginActivity activity;

    SkipClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.launchBaseActivity();
    }

}
