/*
 * Click handler that reloads the home screen by calling loadHome on the FragmentHome it was built
 * with.
 */
package com.velrivia.fragments;

import android.view.View;

class HomeRetryListener implements View.OnClickListener {

    final FragmentHome homeFragment;

    HomeRetryListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        homeFragment.loadHome();
    }
}
