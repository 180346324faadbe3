/*
 * Fills FragmentOnDemandCat from a category request. onStart clears categoryList and leaves only
 * the progress bar visible. onEnd either adds the categories and calls setAdapter, or stores an
 * error text and calls refreshVisibility. It follows the same start-then-end order as the radio
 * and language callbacks.
 */
package com.velrivia.fragments;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.OnDemandCatListener;
import com.velrivia.item.ItemOnDemandCat;

import java.util.ArrayList;

/**
 * Callback for the on-demand category request.
 */
class OnDemandCatListListener implements OnDemandCatListener {

    final FragmentOnDemandCat onDemandCatFragment;

    OnDemandCatListListener(FragmentOnDemandCat onDemandCatFragment) {
        this.onDemandCatFragment = onDemandCatFragment;
    }

    @Override
    public void onStart() {
        onDemandCatFragment.categoryList.clear();
        onDemandCatFragment.emptyLayout.setVisibility(View.GONE);
        onDemandCatFragment.progressBar.setVisibility(View.VISIBLE);
        onDemandCatFragment.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemOnDemandCat> arrayList) {
        // Skipped entirely once the fragment is detached, since getString and the dialog need the
        // host activity.
        if (onDemandCatFragment.getActivity() != null) {
            if (success.equals("1")) {
                // A verifyStatus of "-1" puts the server's message into errorMessage and the
                // verify dialog, and no categories are added.
                if (!verifyStatus.equals("-1")) {
                    onDemandCatFragment.categoryList.addAll(arrayList);
                    // Reset on success as well, replacing any earlier error with the not-found
                    // text.
                    onDemandCatFragment.errorMessage = onDemandCatFragment.getString(R.string.items_not_found);
                    onDemandCatFragment.setAdapter();
                } else {
                    onDemandCatFragment.errorMessage = message;
                    onDemandCatFragment.methods.getVerifyDialog(onDemandCatFragment.getString(R.string.error_unauth_access), message);
                    onDemandCatFragment.refreshVisibility();
                }
            } else {
                // Any success value other than "1" ends here with the server-error text.
                onDemandCatFragment.errorMessage = onDemandCatFragment.getString(R.string.error_server);
                onDemandCatFragment.refreshVisibility();
            }

            // The progress bar is hidden after all three branches.
            onDemandCatFragment.progressBar.setVisibility(View.GONE);
        }
    }
}
