/*
 * Receives the start and end of a radio-list load for FragmentCityDetails and writes the outcome
 * straight into that fragment's fields and views. onStart empties radioList and shows only the
 * progress bar. onEnd then either appends the radios and builds the adapter, or records an error
 * text and refreshes the views through updateViews, and afterwards hides the progress bar.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

class CityDetailsRadioListener implements RadioListListener {

    final FragmentCityDetails detailsFragment;

    CityDetailsRadioListener(FragmentCityDetails detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemRadio> arrayList) {
        // A result that arrives after the fragment has left its activity is dropped, since
        // getString and the views need an attached fragment.
        if (detailsFragment.getActivity() != null) {
            if (success.equals("1")) {
                if (!verifyStatus.equals("-1")) {
                    detailsFragment.radioList.addAll(arrayList);
                    // This text only appears if the list stays empty, so a successful reply with
                    // zero radios reads as no items found.
                    detailsFragment.errorMessage = detailsFragment.getString(R.string.items_not_found);
                    detailsFragment.setAdapter();
                } else {
                    detailsFragment.errorMessage = message;
                    detailsFragment.methods.getVerifyDialog(detailsFragment.getString(R.string.error_unauth_access), message);
                    detailsFragment.updateViews();
                }
            } else {
                detailsFragment.errorMessage = detailsFragment.getString(R.string.error_server);
                detailsFragment.updateViews();
            }
            detailsFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        detailsFragment.radioList.clear();
        detailsFragment.emptyLayout.setVisibility(View.GONE);
        detailsFragment.progressBar.setVisibility(View.VISIBLE);
        detailsFragment.recyclerView.setVisibility(View.GONE);
    }
}
