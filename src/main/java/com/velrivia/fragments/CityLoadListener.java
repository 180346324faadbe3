/*
 * Handles the load of FragmentCity's city list in the same way. onStart clears cityList and shows
 * only the progress bar. onEnd, if the fragment is still attached, either appends the cities and
 * builds the adapter or shows an unauthorized-access dialog or server error through updateViews,
 * and then hides the progress bar.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.CityListener;
import com.velrivia.item.ItemCity;

import java.util.ArrayList;

class CityLoadListener implements CityListener {

    final FragmentCity cityFragment;

    CityLoadListener(FragmentCity cityFragment) {
        this.cityFragment = cityFragment;
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemCity> arrayList) {
        if (cityFragment.getActivity() != null) {
            if (success.equals("1")) {
                // A verifyStatus of "-1" is treated as unauthorized access. The server's message
                // goes both into the dialog and into errorMessage for the empty screen.
                if (!verifyStatus.equals("-1")) {
                    cityFragment.cityList.addAll(arrayList);
                    cityFragment.errorMessage = cityFragment.getString(R.string.items_not_found);
                    cityFragment.setAdapter();
                } else {
                    cityFragment.errorMessage = message;
                    cityFragment.methods.getVerifyDialog(cityFragment.getString(R.string.error_unauth_access), message);
                    cityFragment.updateViews();
                }
            } else {
                cityFragment.errorMessage = cityFragment.getString(R.string.error_server);
                cityFragment.updateViews();
            }
            cityFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        cityFragment.cityList.clear();
        cityFragment.emptyLayout.setVisibility(View.GONE);
        cityFragment.recyclerView.setVisibility(View.GONE);
        cityFragment.progressBar.setVisibility(View.VISIBLE);
    }
}
