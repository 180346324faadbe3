/*
 * Click handler that sets BaseActivity's sliding-up panel to the COLLAPSED state, whatever state
 * it was in before.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class CollapsePanelClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CollapsePanelClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

}
