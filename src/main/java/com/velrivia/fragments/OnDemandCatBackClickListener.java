/*
 * Holds a FragmentOnDemandCat and, on a click of any view it is set on, reloads its categories
 * through loadCategories.
 */
package com.velrivia.fragments;

import android.view.View;

class OnDemandCatBackClickListener implements View.OnClickListener {

    final FragmentOnDemandCat onDemandCatFragment;

    OnDemandCatBackClickListener(FragmentOnDemandCat onDemandCatFragment) {
        this.onDemandCatFragment = onDemandCatFragment;
    }

    @Override
    public void onClick(View v) {
        onDemandCatFragment.loadCategories();
    }
}
