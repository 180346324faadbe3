/*
 * Click handler that delegates to BaseActivity.changeVolume. It ignores the clicked view, so any
 * control can trigger it.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

class VolumeClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    VolumeClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.changeVolume();
    }
}
