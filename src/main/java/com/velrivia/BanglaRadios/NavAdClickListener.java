/*
 * InterAdListener callback that navigates BaseActivity to the given position only when from equals
 * "nav". Clicks from any other source are ignored.
 */
package com.velrivia.BanglaRadios;

import com.velrivia.interfaces.InterAdListener;

class NavAdClickListener implements InterAdListener {
    final BaseActivity activity;

    NavAdClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(int position, String from) {
        if (from.equals("nav")) {
            activity.navigate(position);
        }
    }
}
