/*
 * Feeds a ViewPager from a caller-supplied list of fragments: the page count is the list size, and
 * each position returns the fragment stored at that index.
 */
package com.easy.he.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        // A null list is replaced by an empty one, so getCount returns zero instead of throwing.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
