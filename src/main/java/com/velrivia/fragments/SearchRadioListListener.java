/*
 * Callback for the search fragment's radio load. onStart clears radioList and shows only the
 * progress bar; onEnd either adds the results and calls setAdapter, or stores an empty-state
 * message and calls updateEmptyState. A result other than "1" gives the server error text, and an
 * isAllowed of "-1" opens a verify dialog.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

class SearchRadioListListener implements RadioListListener {

    final FragmentSearch fragment;

    SearchRadioListListener(FragmentSearch fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(String result, String isAllowed, String message, ArrayList<ItemRadio> arrayList) {
        // getActivity returns null once the fragment is detached, and then nothing is changed.
        if (fragment.getActivity() != null) {
            if (result.equals("1")) {
                if (!isAllowed.equals("-1")) {
                    fragment.radioList.addAll(arrayList);
                    // Set before setAdapter so the not-found text is ready if no results came
                    // back.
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
            // Runs on every branch while attached, hiding the spinner whatever the outcome.
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Each search starts from an empty list, so results never pile up across queries.
        fragment.radioList.clear();
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.recyclerView.setVisibility(View.GONE);
    }
}
