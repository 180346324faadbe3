/*
 * Handles the single-station load for BaseActivity. On result "1" it replaces the shared station
 * list with Constants.itemRadio alone and plays index 0.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.RadioViewListener;
import com.velrivia.utils.Constants;

class RadioPlayListener implements RadioViewListener {
    final BaseActivity activity;

    RadioPlayListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onEnd(String result) {

        // pushRID is reset to "0" before the result is checked, so it is cleared on failure as
        // well.
        Constants.pushRID = "0";
        activity.progressDialog.dismiss();
        if (result.equals("1")) {
            Constants.arrayList_radio.clear();
            Constants.arrayList_radio.add(Constants.itemRadio);
            activity.clickPlay(0, true);
        }
    }
}
