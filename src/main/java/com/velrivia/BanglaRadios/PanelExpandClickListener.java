/*
 * Click handler that sets the BaseActivity's sliding-up panel to EXPANDED on every tap, whatever
 * state it was in before.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelExpandClickListener implements View.OnClickListener {

    final BaseActivity activity;

    PanelExpandClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
