/*
 * Toggles the current station's favorite state, then sets the favorite icon and toast to match
 * what the database call reports.
 */
package com.velrivia.BanglaRadios;

import android.view.View;

import com.velrivia.utils.Constants;

class FavoriteClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FavoriteClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // The size check keeps get(pos) from throwing when no station list is loaded; an empty
        // list makes the click do nothing.
        if (Constants.arrayList_radio.size() > 0) {
            // addORremoveFav returns true when the station becomes a favorite, which gives the
            // filled icon. False means it was removed.
            if (activity.dbHelper.addORremoveFav(Constants.arrayList_radio.get(Constants.pos))) {
                activity.favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.fav_hover_white));
                activity.methods.showToast(activity.getString(R.string.add_to_fav));
            } else {
                activity.favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.fav_white));
                activity.methods.showToast(activity.getString(R.string.remove_from_fav));
            }
        }
    }
}
