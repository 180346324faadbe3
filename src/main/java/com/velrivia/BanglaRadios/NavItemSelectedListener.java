package com.velrivia.BanglaRadios;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

/**
 * Drawer item taps: the drawer closes, a click is counted for the interstitial, then the
 * activity's NavAdClickListener opens the item at its position in menu_nav.
 */
class NavItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    final BaseActivity activity;

    NavItemSelectedListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        activity.drawer.closeDrawer(GravityCompat.START);

        // Hidden items (Profile / Login / Logout) keep their place, so the position is the
        // item's index in the whole menu.
        Menu menu = activity.navigationView.getMenu();
        int position = -1;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                position = i;
                break;
            }
        }

        BaseActivity.showInterstitial();
        activity.navAdListener.onClick(position, "nav");
        return true;
    }
}
