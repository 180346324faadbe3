package com.velrivia.BanglaRadios;

import android.view.View;

import com.velrivia.item.ItemTheme;
import com.velrivia.utils.Constants;
import com.velrivia.utils.RecyclerItemClickListener;

/**
 * Makes the tapped theme's two colours the app's colours and repaints the themes screen with them.
 */
class ThemeItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final ThemeActivity activity;

    ThemeItemClickListener(ThemeActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ItemTheme itemTheme = activity.themes.get(position);
        activity.sharedPref.setColors(itemTheme.getFirstColor(), itemTheme.getSecondColor());
        // Screens that check the flag (login, register, settings) repaint when they show again.
        Constants.isThemeChanged = true;

        // The gradients are built from the stored colours, so they are built again after saving.
        activity.statusBar.setBackground(activity.methods.getGradientDrawableToolbar());
        activity.toolbar.setBackground(activity.methods.getGradientDrawableToolbar());
    }
}
