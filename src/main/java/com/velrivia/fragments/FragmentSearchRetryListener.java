/*
 * Click handler that reruns loadRadios on the FragmentSearch passed at construction.
 */
package com.velrivia.fragments;

import android.view.View;

class FragmentSearchRetryListener implements View.OnClickListener {

    final FragmentSearch fragment;

    FragmentSearchRetryListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRadios();
    }
}
