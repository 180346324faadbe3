/*
 * Opens BaseActivity's report dialog only when a station list is loaded. An empty
 * Constants.arrayList_radio makes the click do nothing.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

import com.velrivia.utils.Constants;

class ReportClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ReportClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        if (Constants.arrayList_radio.size() > 0) {
            activity.showReportDialog();
        }
    }
}
