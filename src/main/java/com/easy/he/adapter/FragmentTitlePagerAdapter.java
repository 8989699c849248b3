/*
 * Pairs a caller-supplied fragment list with an array of tab titles for a ViewPager. The page
 * count comes from the list, and each position reads its fragment and its title at the same index.
 */
package com.easy.he.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public FragmentTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so the array needs at least as many entries as the
        // fragment list. A shorter array throws ArrayIndexOutOfBoundsException when a later tab
        // title is requested.
        return titles[position];
    }
}
