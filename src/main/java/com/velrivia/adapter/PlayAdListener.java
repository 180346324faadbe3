/*
 * Starts playback after an ad: it refills the shared Constants radio list with the adapter's items
 * and asks the hosting BaseActivity to play the given position.
 */
package com.velrivia.adapter;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.utils.Constants;

class PlayAdListener implements InterAdListener {

    final AdapterRadioList adapter;

    PlayAdListener(AdapterRadioList adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(int position, String type) {
        // Clearing before addAll leaves the shared list equal to the adapter's items, so the
        // position indexes the same radio.
        Constants.arrayList_radio.clear();
        Constants.arrayList_radio.addAll(adapter.items);
        ((BaseActivity) adapter.context).clickPlay(position, true);
    }
}
