/*
 * Retry click handler that reruns loadRadios on the FragmentOnDemandDetails passed at
 * construction.
 */
package com.velrivia.fragments;

import android.view.View;

class FragmentOnDemandDetailsRetryListener implements View.OnClickListener {

    final FragmentOnDemandDetails fragment;

    FragmentOnDemandDetailsRetryListener(FragmentOnDemandDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRadios();
    }
}
