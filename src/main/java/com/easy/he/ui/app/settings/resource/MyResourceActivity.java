/*
 * Shows two swipeable tabs, MyResourceFragment first and ResourceFragment second, under a toolbar
 * whose back button closes the screen. initViews attaches the inner TabPagerAdapter to the
 * ViewPager and then links the TabLayout to the pager, so the tab count comes from getCount and
 * the tab labels from getPageTitle. The adapter stores each fragment it creates in the activity's
 * fields, so each position reuses one instance for the activity's lifetime.
 */
package com.easy.he.ui.app.settings.resource;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.easy.app.R;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.base.BaseCActivity;
import com.easy.view.CustomToolBar;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的资源
 */

public class MyResourceActivity extends BaseCActivity {
    @BindView(R.id.mCustomToolBar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.mTabs)
    TabLayout mTabs;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    /**
     * Created lazily by TabPagerAdapter.getItem for position 0 and reused after that; stays null
     * until the pager first asks for that page.
     */
    MyResourceFragment publishedFragment;
    /**
     * Created lazily by TabPagerAdapter.getItem for position 1 and reused after that.
     */
    ResourceFragment responseFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_resource;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initRecyclerView() {

    }

    @Override
    protected void initListener() {
        mCustomToolBar.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initViews() {
        mViewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // With two pages, a limit of 2 keeps both pages attached once created, so switching tabs
        // does not rebuild either fragment's view.
        mViewpager.setOffscreenPageLimit(2);
        // Must follow setAdapter, because the TabLayout builds its tabs from the adapter's count
        // and titles at this point.
        mTabs.setupWithViewPager(mViewpager);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0 or 1; getCount returning 2 keeps the pager
            // from asking for those positions.
            AbsRefreshLoadLogicFragment fragment = null;
            switch (position) {
                case 0:
                    if (publishedFragment == null) {
                        publishedFragment = new MyResourceFragment();
                    }
                    fragment = publishedFragment;
                    break;
                case 1:
                    if (responseFragment == null) {
                        responseFragment = new ResourceFragment();
                    }
                    fragment = responseFragment;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must agree with the cases in getItem and getPageTitle; a count above 2 without a new
            // case makes getItem return null.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "我发布的";
                case 1:
                    return "我响应的";
                default:
                    return "";
            }
        }
    }
}
