/*
 * Turns a submitted search into navigation. A nonblank query is stored in Constants.search_text, a
 * new FragmentSearch is added to the content frame while the home fragment's parent is hidden, and
 * the action bar title changes. The transaction goes onto the back stack under the search menu
 * name, so Back removes the search screen and shows the parent again.
 */
package com.velrivia.fragments;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrivia.BanglaRadios.BaseActivity;
import com.velrivia.BanglaRadios.R;
import com.velrivia.utils.Constants;

class HomeSearchListener implements SearchView.OnQueryTextListener {

    final FragmentHome homeFragment;

    HomeSearchListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        String keyword = query.trim();
        // Blankness is tested on the trimmed text, so "   " is rejected. The stored value is the
        // untrimmed query with each space turned into %20, so "rock fm" becomes "rock%20fm".
        if (!keyword.equals("") && homeFragment.getActivity() != null) {
            Constants.search_text = query.replace(" ", "%20");

            FragmentManager fragmentManager = homeFragment.getParentFragment().getFragmentManager();
            FragmentSearch fragmentSearch = new FragmentSearch();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.hide(homeFragment.getParentFragment());
            fragmentTransaction.add(R.id.content_frame_activity, fragmentSearch, homeFragment.getString(R.string.menu_search));
            fragmentTransaction.addToBackStack(homeFragment.getString(R.string.menu_search));
            fragmentTransaction.commit();

            ((BaseActivity) homeFragment.getActivity()).getSupportActionBar().setTitle(homeFragment.getString(R.string.menu_search));
        }

        // Returning true even for blank input tells SearchView the submit was handled, so no
        // default action follows.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing triggers nothing here; false leaves the text change to SearchView's default
        // handling.
        return false;
    }
}
