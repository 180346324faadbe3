/*
 * Opens the details screen for the language currently held in Constants.itemLanguage. It adds a
 * new FragmentLanguageDetails to the content frame and hides the language fragment's parent. That
 * language's name serves as the fragment tag, the back-stack name and the action bar title.
 * onClick takes no arguments, so Constants.itemLanguage must be set before it is called.
 */
package com.velrivia.fragments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.CityClickListener;
import com.velrivia.utils.Constants;

class LanguageCityClickListener implements CityClickListener {

    final FragmentLanguage languageFragment;

    LanguageCityClickListener(FragmentLanguage languageFragment) {
        this.languageFragment = languageFragment;
    }

    @Override
    public void onClick() {
        FragmentManager fragmentManager = languageFragment.getParentFragment().getFragmentManager();
        FragmentLanguageDetails fragmentDetails = new FragmentLanguageDetails();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The parent is hidden rather than replaced, so popping the back stack brings it back with
        // its state intact.
        fragmentTransaction.hide(languageFragment.getParentFragment());
        fragmentTransaction.add(R.id.content_frame_activity, fragmentDetails, Constants.itemLanguage.getName());
        fragmentTransaction.addToBackStack(Constants.itemLanguage.getName());
        fragmentTransaction.commit();

        ((BaseActivity) languageFragment.getActivity()).getSupportActionBar().setTitle(Constants.itemLanguage.getName());
    }
}
