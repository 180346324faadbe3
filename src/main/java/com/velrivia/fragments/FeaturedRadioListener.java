/*
 * Connects a radio-list request to FragmentFeaturedRadio. onStart empties the fragment's radioList
 * and leaves only the progress bar visible. onEnd then either fills the list and calls setAdapter,
 * or records an error text and calls updateViews. onEnd relies on onStart having run first for the
 * same request, because onStart is the only place earlier results are cleared.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.RadioListListener;
import com.velrivia.item.ItemRadio;

import java.util.ArrayList;

class FeaturedRadioListener implements RadioListListener {

    final FragmentFeaturedRadio featuredFragment;

    FeaturedRadioListener(FragmentFeaturedRadio featuredFragment) {
        this.featuredFragment = featuredFragment;
    }

    @Override
    public void onStart() {
        featuredFragment.radioList.clear();

        featuredFragment.emptyLayout.setVisibility(View.GONE);
        featuredFragment.progressBar.setVisibility(View.VISIBLE);
        featuredFragment.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemRadio> arrayList) {
        // Once the fragment has no host activity, all view and string work is skipped, since
        // getString needs that host.
        if (featuredFragment.getActivity() != null) {
            if (success.equals("1")) {
                // A verifyStatus of "-1" sends the server's message both into errorMessage and
                // into the verify dialog, and the list stays empty as onStart left it.
                if (!verifyStatus.equals("-1")) {
                    featuredFragment.radioList.addAll(arrayList);

                    // Even on success, errorMessage is reset to the not-found text, which replaces
                    // any server or verify message left from an earlier request.
                    featuredFragment.errorMessage = featuredFragment.getString(R.string.items_not_found);

                    featuredFragment.setAdapter();
                } else {
                    featuredFragment.errorMessage = message;
                    featuredFragment.methods.getVerifyDialog(featuredFragment.getString(R.string.error_unauth_access), message);
                    featuredFragment.updateViews();
                }
            } else {
                featuredFragment.errorMessage = featuredFragment.getString(R.string.error_server);
                featuredFragment.updateViews();
            }

            // The progress bar is hidden after every branch, but only while the fragment is
            // attached.
            featuredFragment.progressBar.setVisibility(View.GONE);
        }
    }
}
