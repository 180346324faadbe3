/*
 * One button toggles the sleep timer. The flag stored in SharedPref decides whether a click
 * cancels the running timer or starts a new one.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class SleepTimerClickListener implements View.OnClickListener {
    final BaseActivity activity;

    SleepTimerClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.sharedPref.getIsSleepTimeOn()) {
            activity.cancelSleepTimer();
        } else {
            activity.startSleepTimer();
        }
    }
}
