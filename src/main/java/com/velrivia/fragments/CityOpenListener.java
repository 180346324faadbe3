/*
 * Opens the details screen for the city held in Constants.itemCity. A new FragmentCityDetails is
 * added to the activity's content frame while the parent fragment is hidden. The transaction is
 * tagged and back-stacked under the city's name, and the action bar title is set to that name.
 */
package com.velrivia.fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.CityClickListener;
import com.velrivia.utils.Constants;

class CityOpenListener implements CityClickListener {

    final FragmentCity cityFragment;

    CityOpenListener(FragmentCity cityFragment) {
        this.cityFragment = cityFragment;
    }

    /**
     * onClick takes no argument, so Constants.itemCity must already hold the tapped city when this
     * runs.
     */
    @Override
    public void onClick() {
        FragmentManager fragmentManager = cityFragment.getParentFragment().getFragmentManager();
        FragmentCityDetails detailsFragment = new FragmentCityDetails();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Hiding the parent instead of replacing it keeps its view and state. Popping this
        // back-stack entry with Back reverses the hide.
        fragmentTransaction.hide(cityFragment.getParentFragment());
        fragmentTransaction.add(R.id.content_frame_activity, detailsFragment, Constants.itemCity.getName());
        fragmentTransaction.addToBackStack(Constants.itemCity.getName());
        fragmentTransaction.commit();
        ((BaseActivity) cityFragment.getActivity()).getSupportActionBar().setTitle(Constants.itemCity.getName());
    }
}
