/*
 * Fills the shared Constants.arrayList_radio with the on-demand items currently shown and asks the
 * host BaseActivity to play the given position, passing false. The adapter's context must be a
 * BaseActivity.
 */
package com.velrivia.adapter;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.utils.Constants;

//AdapterOnDemand

class OnDemandAdListener implements InterAdListener {
    final AdapterOnDemand adapter;

    OnDemandAdListener(AdapterOnDemand adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(int position, String message) {
        // Copies items rather than allItems, so after filtering the position indexes the filtered
        // list.
        Constants.arrayList_radio.clear();
        Constants.arrayList_radio.addAll(this.adapter.items);
        ((BaseActivity) this.adapter.context).clickPlay(position, false);
    }
}
