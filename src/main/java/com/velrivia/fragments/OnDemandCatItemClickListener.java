package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.utils.RecyclerItemClickListener;

/**
 * Shows the interstitial first, then opens the category through adListener with an empty type.
 */
class OnDemandCatItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final FragmentOnDemandCat onDemandCatFragment;

    OnDemandCatItemClickListener(FragmentOnDemandCat onDemandCatFragment) {
        this.onDemandCatFragment = onDemandCatFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        BaseActivity.showInterstitial();
        onDemandCatFragment.adListener.onClick(position, "");
    }
}
