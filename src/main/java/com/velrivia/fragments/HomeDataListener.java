/*
 * Loads the home screen's combined response of featured radios, most-viewed radios and on-demand
 * categories into FragmentHome's lists. It then binds two of those lists to new AdapterRadioList
 * instances, which are kept in FragmentHome's static fields. onStart clears the featured and
 * most-viewed lists before a request. onEnd appends the results and, whatever the outcome, hides
 * the progress bar and shows the home layout.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.adapter.AdapterRadioList;
import com.velrivia.interfaces.HomeListener;
import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

class HomeDataListener implements HomeListener {

    final FragmentHome homeFragment;

    HomeDataListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStart() {
        // The lists are touched only while the fragment is attached.
        if (homeFragment.getActivity() != null) {
            homeFragment.mostViewedList.clear();
            homeFragment.featuredList.clear();
        }
    }

    @Override
    public void onEnd(String success, ArrayList<ItemRadio> arrayListFeatured, ArrayList<ItemRadio> arrayListMost, ArrayList<ItemOnDemandCat> arrayListCat) {
        if (homeFragment.getActivity() != null) {
            if (success.equals("1")) {
                homeFragment.featuredList.addAll(arrayListFeatured);
                homeFragment.mostViewedList.addAll(arrayListMost);
                homeFragment.categoryList.addAll(arrayListCat);

                // Both adapters and onDataLoaded depend on the most-viewed list alone. For
                // example, 5 featured and 0 most-viewed radios fill featuredList, but no adapter
                // is set and onDataLoaded is not called.
                if (arrayListMost.size() > 0) {
                    // Each adapter wraps the fragment's own list rather than the incoming array,
                    // so later changes to those lists are seen through the adapter.
                    FragmentHome.adapterRadioList_mostview = new AdapterRadioList(homeFragment.getActivity(), homeFragment.mostViewedList);
                    homeFragment.mostViewedRecycler.setAdapter(FragmentHome.adapterRadioList_mostview);

                    FragmentHome.adapterRadioList_featured = new AdapterRadioList(homeFragment.getActivity(), homeFragment.featuredList);
                    homeFragment.featuredRecycler.setAdapter(FragmentHome.adapterRadioList_featured);

                    homeFragment.onDataLoaded();
                }
            } else {
                // On failure only a toast is shown, and the featured and most-viewed lists stay as
                // cleared by onStart.
                homeFragment.methods.showToast(homeFragment.getString(R.string.error_server));
            }

            // Runs on success and on failure alike. The home layout is always made visible
            // afterwards.
            homeFragment.progressBar.setVisibility(View.GONE);
            homeFragment.homeLayout.setVisibility(View.VISIBLE);
        }
    }
}
