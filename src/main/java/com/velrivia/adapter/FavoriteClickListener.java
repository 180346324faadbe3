/*
 * Toggles a radio's favourite state in the database when its icon in an AdapterCityDetails row is
 * tapped, then sets the matching icon and shows a toast. A true result from addORremoveFav means
 * the radio is now a favourite; false means it was removed.
 */
package com.velrivia.adapter;

import android.view.View;

import com.velrivia.BanglaRadios.R;

class FavoriteClickListener implements View.OnClickListener {
    final AdapterCityDetails adapter;
    final AdapterCityDetails.RadioViewHolder holder;

    FavoriteClickListener(AdapterCityDetails adapter, AdapterCityDetails.RadioViewHolder radioViewHolder) {
        this.adapter = adapter;
        this.holder = radioViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter position is read at click time, not at bind time, so it points at
        // the row's current index in radios.
        if (this.adapter.dbHelper.addORremoveFav(this.adapter.radios.get(this.holder.getAdapterPosition()))) {
            this.holder.favImage.setImageDrawable(this.adapter.context.getResources().getDrawable(R.mipmap.fav_hover));
            this.adapter.methods.showToast(this.adapter.context.getString(R.string.add_to_fav));
            // Returning here stops the removed-icon and toast code below from also running.
            return;
        }
        this.holder.favImage.setImageDrawable(this.adapter.context.getResources().getDrawable(R.mipmap.fav));
        this.adapter.methods.showToast(this.adapter.context.getString(R.string.remove_from_fav));
    }
}
