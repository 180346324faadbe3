package com.velrivia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrivia.BanglaRadios.R;
import com.velrivia.utils.SharedPref;

/**
 * The Home section: tabs for the home lists, the cities and the languages. Its pages open their
 * details over it through getParentFragment().getFragmentManager(), hiding it until Back.
 */
public class FragmentMain extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout_main);
        ViewPager viewPager = rootView.findViewById(R.id.viewPager_main);
        String[] titles = {getString(R.string.home), getString(R.string.tab_city), getString(R.string.tab_language)};
        // The pages are children of this fragment, so they go with it.
        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), titles));
        tabLayout.setSelectedTabIndicatorColor(new SharedPref(getActivity()).getFirstColor());
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
