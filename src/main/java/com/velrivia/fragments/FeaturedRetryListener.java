/*
 * Handles the retry button on the featured radios screen by starting FragmentFeaturedRadio's radio
 * load again.
 */
package com.velrivia.fragments;

import android.view.View;

class FeaturedRetryListener implements View.OnClickListener {

    final FragmentFeaturedRadio featuredFragment;

    FeaturedRetryListener(FragmentFeaturedRadio featuredFragment) {
        this.featuredFragment = featuredFragment;
    }

    @Override
    public void onClick(View view) {
        featuredFragment.loadRadios();
    }
}
