/*
 * Supplies FragmentMain's tab pages and their titles. The page count comes from the titles array,
 * so that array and getItem's positions must stay in step.
 */
package com.velrivia.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of FragmentMain. Only the shown page's menu (its search item) is visible.
 */
class MainPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    MainPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        // With this behaviour only the shown page reaches the resumed state; pages off screen stay
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 1 gives FragmentCity, 2 gives FragmentLanguage, and 0 or any other position
        // gives FragmentHome, so a fourth title would add a second home page.
        return position == 1 ? new FragmentCity() : position == 2 ? new FragmentLanguage() : new FragmentHome();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
