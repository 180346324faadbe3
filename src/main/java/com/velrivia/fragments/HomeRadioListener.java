/*
 * Handles the home fragment's main radio-list request. onStart clears radioList and swaps the home
 * layout for the progress bar. On a verified success, onEnd fills radioList, attaches an adapter
 * held in FragmentHome's static field, and on the first load seeds the shared
 * Constants.arrayList_radio and passes its first radio to BaseActivity.changeText. This class
 * never hides the progress bar or shows the home layout itself.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.BanglaRadios.R;
import com.velrivia.adapter.AdapterRadioList;
import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;

import java.util.ArrayList;

class HomeRadioListener implements RadioListListener {

    final FragmentHome homeFragment;

    HomeRadioListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStart() {
        if (homeFragment.getActivity() != null) {
            homeFragment.radioList.clear();
            homeFragment.progressBar.setVisibility(View.VISIBLE);
            homeFragment.homeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemRadio> arrayList) {
        // When success is not "1", onEnd does nothing, so the views keep the state onStart gave
        // them.
        if (homeFragment.getActivity() != null && success.equals("1")) {
            if (!verifyStatus.equals("-1")) {
                homeFragment.radioList.addAll(arrayList);

                // The adapter is only replaced when radios arrived; an empty result keeps the
                // previous adapter on the recycler.
                if (homeFragment.radioList.size() > 0) {
                    FragmentHome.adapterRadioList = new AdapterRadioList(homeFragment.getActivity(), homeFragment.radioList);
                    homeFragment.recyclerView.setAdapter(FragmentHome.adapterRadioList);

                    // The shared list is seeded only while it is empty, so later reloads leave it
                    // unchanged. Entry 0 exists because radioList was just checked to be non-empty
                    // and copied in.
                    if (Constants.arrayList_radio.size() == 0) {
                        Constants.arrayList_radio.addAll(homeFragment.radioList);
                        ((BaseActivity) homeFragment.getActivity()).changeText(Constants.arrayList_radio.get(0));
                    }
                }

                // Called on every verified success, including one with zero radios.
                homeFragment.onRadiosLoaded();
            } else {
                // A failed verification only opens the dialog.
                homeFragment.methods.getVerifyDialog(homeFragment.getString(R.string.error_unauth_access), message);
            }
        }
    }
}
