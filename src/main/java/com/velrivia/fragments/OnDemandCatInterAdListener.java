/*
 * Opens FragmentOnDemandDetails for a clicked on-demand category. The category is passed as the
 * Serializable "item" argument. The fragment tagged with the on_demand string is hidden, and the
 * details fragment is added with the category's name as its tag, back-stack name and action bar
 * title. The type argument is not used.
 */
package com.velrivia.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.InterAdListener;

class OnDemandCatInterAdListener implements InterAdListener {

    final FragmentOnDemandCat onDemandCatFragment;

    OnDemandCatInterAdListener(FragmentOnDemandCat onDemandCatFragment) {
        this.onDemandCatFragment = onDemandCatFragment;
    }

    @Override
    public void onClick(int position, String type) {
        // The adapter row is mapped to an index in categoryList through that row's ID, because the
        // adapter's rows can be narrowed by the search filter and then need not line up with
        // categoryList.
        final int pos = onDemandCatFragment.getPositionForId(onDemandCatFragment.adapter.getID(position));
        FragmentManager fragmentManager = onDemandCatFragment.getFragmentManager();
        Fragment fragment = new FragmentOnDemandDetails();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putSerializable("item", onDemandCatFragment.categoryList.get(pos));
        fragment.setArguments(args);

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The fragment hidden is found by its on_demand tag in this fragment's manager, not taken
        // from onDemandCatFragment directly.
        fragmentTransaction.hide(fragmentManager.findFragmentByTag(onDemandCatFragment.getString(R.string.on_demand)));
        fragmentTransaction.add(R.id.content_frame_activity, fragment, onDemandCatFragment.categoryList.get(pos).getName());
        fragmentTransaction.addToBackStack(onDemandCatFragment.categoryList.get(pos).getName());
        fragmentTransaction.commit();

        ((BaseActivity) onDemandCatFragment.getActivity()).getSupportActionBar().setTitle(onDemandCatFragment.categoryList.get(pos).getName());
    }
}
