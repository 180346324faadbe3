/*
 * Click handler that asks BaseActivity to toggle playback, always passing false to togglePlayback.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class BaseClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    BaseClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback(false);
    }
}
