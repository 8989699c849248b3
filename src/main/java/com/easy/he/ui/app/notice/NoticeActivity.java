/*
 * Shows three notice tabs on one screen: a ViewPager holds two list fragments and one web
 * fragment, and the TabLayout takes its labels from the pager adapter. Only initAdapter does work
 * among the init hooks, and it needs tabLayout and viewPager already bound.
 */
package com.easy.he.ui.app.notice;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.easy.app.R;
import com.easy.he.adapter.FragmentTitlePagerAdapter;
import com.easy.he.base.BaseCActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseCActivity {

    /**
     * Titles pair with pages by index, so this order must match the order of fragmentList in
     * initAdapter.
     */
    private String[] tabTitles = {"系统通知", "后台通知", "和市通知"};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_tab_layout;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initAdapter() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The first tab gets op 1 and the second gets 0; NoticeListFragment hands this value to
        // NoticePresenter as its notice type.
        fragmentList.add(NoticeListFragment.newInstance(1));
        fragmentList.add(NoticeListFragment.newInstance(0));
        fragmentList.add(new NoticeWebFragment());
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void initRecyclerView() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void releaseResources() {

    }
}
