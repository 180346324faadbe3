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
 * The Home section: tabs for the home lists, the cities and the languages. It lives in the
 * activity's content frame; its pages open their details over it through
 * getParentFragment().getFragmentManager(), hiding it until Back.
 */
public class FragmentMain extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    MainPagerAdapter pagerAdapter;
    SharedPref sharedPref;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        sharedPref = new SharedPref(getActivity());

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout_main);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager_main);

        String[] titles = new String[]{getString(R.string.home), getString(R.string.tab_city), getString(R.string.tab_language)};
        // The pages are children of this fragment, so they go with it.
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setSelectedTabIndicatorColor(sharedPref.getFirstColor());
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }
}
