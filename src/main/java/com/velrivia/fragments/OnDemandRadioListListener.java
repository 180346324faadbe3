/*
 * Callback for the on-demand radio load. onStart clears radioList and shows only the progress bar;
 * onEnd either adds the loaded radios and calls setAdapter, or stores an empty-state message and
 * calls updateEmptyState. A result of "1" is success, and an isAllowed of "-1" opens a verify
 * dialog with the server's message.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

class OnDemandRadioListListener implements RadioListListener {

    final FragmentOnDemandDetails fragment;

    OnDemandRadioListListener(FragmentOnDemandDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(String result, String isAllowed, String message, ArrayList<ItemRadio> arrayList) {
        // A null activity means the fragment is detached, so no views or strings are touched.
        if (fragment.getActivity() != null) {
            if (result.equals("1")) {
                if (!isAllowed.equals("-1")) {
                    fragment.radioList.addAll(arrayList);
                    // Set before setAdapter so the not-found text is ready if the list came back
                    // empty.
                    fragment.emptyMessage = fragment.getString(R.string.items_not_found);
                    fragment.setAdapter();
                } else {
                    fragment.emptyMessage = message;
                    fragment.methods.getVerifyDialog(fragment.getString(R.string.error_unauth_access), message);
                    fragment.updateEmptyState();
                }
            } else {
                fragment.emptyMessage = fragment.getString(R.string.error_server);
                fragment.updateEmptyState();
            }
            // Reached on every branch while attached, so the spinner never stays up after an
            // answer.
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Clearing here makes each load replace the earlier results instead of appending to them.
        fragment.radioList.clear();
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.GONE);
    }
}
