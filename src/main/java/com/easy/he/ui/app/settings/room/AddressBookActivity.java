/*
 * Hosts two AddressBookFragment pages in a ViewPager under a two-tab QMUITabSegment. The first
 * page is the address mode and the second is the organization mode. All setup happens in
 * initListener. The other lifecycle hooks are empty.
 */
package com.easy.he.ui.app.settings.room;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.easy.app.R;
import com.easy.he.adapter.FragmentListPagerAdapter;
import com.easy.mvp.base.view.BaseAppCompatActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

public class AddressBookActivity extends BaseAppCompatActivity {

  @BindView(R.id.tabs)
  QMUITabSegment tabs;
  @BindView(R.id.vpNotice)
  ViewPager vpNotice;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_address_book;
  }

  @Override
  protected void initParams() {
  }

  @Override
  protected void initPresenter() {
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initListener() {
    // Each tab uses the deep-black colour when selected and gray otherwise. The tabs are added in
    // the same order as the fragments below, so tab index matches page index.
    QMUITabSegment.Tab tab = new QMUITabSegment.Tab("所内通讯录");
    tab.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_black_deep),
        ContextCompat.getColor(getActivity(), R.color.txt_gray));
    tabs.addTab(tab);
    tab = new QMUITabSegment.Tab("机构通讯录");
    tab.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_black_deep),
        ContextCompat.getColor(getActivity(), R.color.txt_gray));
    tabs.addTab(tab);

    List<Fragment> list = new ArrayList<>();
    list.add(AddressBookFragment.getAddressInstance());
    list.add(AddressBookFragment.getOrganizationAddressInstance());
    FragmentListPagerAdapter pagerAdapter =
        new FragmentListPagerAdapter(getSupportFragmentManager(), list);
    vpNotice.setAdapter(pagerAdapter);

    // Passing false keeps the two hand-built tabs instead of taking tab titles from the pager
    // adapter.
    tabs.setupWithViewPager(vpNotice, false);
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void releaseResources() {
  }
}
