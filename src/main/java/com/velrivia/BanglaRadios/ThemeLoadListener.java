package com.velrivia.BanglaRadios;

import android.view.View;

import com.velrivia.interfaces.ThemeListener;
import com.velrivia.item.ItemTheme;

import java.util.ArrayList;

/**
 * Adds the themes of get_themes after the built-in one. Whatever the answer, the list is shown,
 * so the built-in theme can always be picked.
 */
class ThemeLoadListener implements ThemeListener {

    final ThemeActivity activity;

    ThemeLoadListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void onStart() {
        activity.cardView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnd(String success, String verifyStatus, String message, ArrayList<ItemTheme> arrayListTheme) {
        if (success.equals("1")) {
            // A verify status of "-1" shows the unauthorised-access dialog and adds nothing.
            if (!verifyStatus.equals("-1")) {
                activity.themes.addAll(arrayListTheme);
            } else {
                activity.methods.getVerifyDialog(activity.getString(R.string.error_unauth_access), message);
            }
        } else {
            activity.methods.showToast(activity.getString(R.string.error_server));
        }

        activity.setAdapter();
        activity.progressBar.setVisibility(View.GONE);
        activity.cardView.setVisibility(View.VISIBLE);
    }
}
