/*
 * Handles a tap on a row's favourite icon by toggling that row's radio in the adapter's database
 * helper, then setting the icon and a toast to match the outcome.
 */
package com.velrivia.adapter;

import android.view.View;

import com.velrivia.BanglaRadios.R;
import com.velrivia.item.ItemRadio;

class FavouriteClickListener implements View.OnClickListener {

    final AdapterRadioList adapter;
    final AdapterRadioList.RadioViewHolder holder;

    FavouriteClickListener(AdapterRadioList adapter, AdapterRadioList.RadioViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time, so it points at the row's current item; a true
        // result is treated as added and false as removed.
        if (adapter.dbHelper.addORremoveFav(adapter.items.get(holder.getAdapterPosition())))
        {
            holder.favIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.mipmap.fav_hover));
            adapter.methods.showToast(adapter.context.getString(R.string.add_to_fav));
        }
        else
        {
            holder.favIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.mipmap.fav));
            adapter.methods.showToast(adapter.context.getString(R.string.remove_from_fav));
        }
    }
}
