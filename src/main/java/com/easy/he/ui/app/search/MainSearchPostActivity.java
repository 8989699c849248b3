/*
 * Hosts a search box over five tabs, each backed by its own fragment in R.id.container: three
 * PostSearchFragment instances for post types 1 to 3, then a TrickListFragment and a
 * TenderListFragment. Every search callback stores the text in keyword and calls setTabSelection
 * for the selected tab, and a tab switch calls it with the stored keyword. setTabSelection adds a
 * tab's fragment on first use, hides the others and shows it in one transaction, then hands it the
 * keyword. initViews must add the tabs, and initRecyclerView must set fragmentManager, before any
 * selection.
 */
package com.easy.he.ui.app.search;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.easy.app.R;
import com.easy.he.ui.app.main.TenderListFragment;
import com.easy.he.ui.app.main.TrickListFragment;
import com.easy.he.base.BaseCActivity;
import com.easy.view.smartsearch.SmartSearchEdit;
import com.google.android.material.tabs.TabLayout;

public class MainSearchPostActivity extends BaseCActivity {

    @BindView(R.id.search_edit)
    SmartSearchEdit searchEdit;
    @BindView(R.id.cancel_btn)
    View cancelBtn;
    @BindView(R.id.tabs)
    TabLayout mTabs;

    private FragmentManager fragmentManager;

    private PostSearchFragment postFragment;//type=1
    private PostSearchFragment caseFragment;//type=2
    private PostSearchFragment contactFragment;//type=3
    private TrickListFragment fourthFragment;
    private TenderListFragment fifthFragment;

    /**
     * Last searched text, shared by all tabs so a tab switch replays it to the newly shown
     * fragment. It starts empty, which PostSearchFragment.onTabChange ignores.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_search_post;
    }

    @Override
    protected void initListener() {
        cancelBtn.setOnClickListener(v -> {
            getActivity();
            onBackPressed();
        });
        // The three search triggers behave the same way: record the text and push it to whichever
        // tab is selected now.
        searchEdit.setOnSearchActionListener(new SmartSearchEdit.OnSearchActionListener() {
            @Override
            public void onAutoSearch(String s) {
                keyword = s;
                int tbPostion = mTabs.getSelectedTabPosition();
                setTabSelection(tbPostion, s);
            }

            @Override
            public void onLostFocusSearch(String s) {
                keyword = s;
                int tbPostion = mTabs.getSelectedTabPosition();
                setTabSelection(tbPostion, s);
            }

            @Override
            public void onSoftInputSearch(String s) {
                keyword = s;
                int tbPostion = mTabs.getSelectedTabPosition();
                setTabSelection(tbPostion, s);
            }
        });
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = 0;
                try {
                    // The tag set in initViews is the tab index 0 to 4. If it is missing, the cast
                    // throws and position stays 0, which shows the first tab.
                    position = (Integer) tab.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTabSelection(position, keyword);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initRecyclerView() {
        fragmentManager = getSupportFragmentManager();
        // Shows the first tab at start with an empty keyword.
        setTabSelection(0, keyword);
    }

    @Override
    protected void initViews() {
        // Each tag is the tab's index, which onTabSelected reads back and setTabSelection maps to
        // a fragment, so this order must match the cases there.
        mTabs.addTab(mTabs.newTab().setText(getString(R.string.search_tab_trial)).setTag(0));
        mTabs.addTab(mTabs.newTab().setText(getString(R.string.search_tab_pragmatic)).setTag(1));
        mTabs.addTab(mTabs.newTab().setText(getString(R.string.search_tab_resource)).setTag(2));
        mTabs.addTab(mTabs.newTab().setText(getString(R.string.tab_recruit)).setTag(3));
        mTabs.addTab(mTabs.newTab().setText(getString(R.string.tab_tender)).setTag(4));
    }

    @Override
    protected void releaseResources() {

    }


    @Override
    protected void initParams() {

    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Example: the first call with position 1 creates PostSearchFragment type 2 and adds it,
     * hiding any fragment already added. A later call with 1 only shows it again. A position
     * outside 0 to 4 just hides everything.
     */
    public void setTabSelection(int postion, String keyword) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding all fragments first means that, for a valid position, only the chosen fragment is
        // visible after commit.
        hideAllFragments(transaction);
        switch (postion) {
            case 0:
                if (postFragment == null) {
                    postFragment = PostSearchFragment.getInstance(1);
                    transaction.add(R.id.container, postFragment);
                } else {
                    transaction.show(postFragment);
                }
                break;
            case 1:
                if (caseFragment == null) {
                    caseFragment = PostSearchFragment.getInstance(2);
                    transaction.add(R.id.container, caseFragment);
                } else {
                    transaction.show(caseFragment);
                }
                break;
            case 2:
                if (contactFragment == null) {
                    contactFragment = PostSearchFragment.getInstance(3);
                    transaction.add(R.id.container, contactFragment);
                } else {
                    transaction.show(contactFragment);
                }
                break;
            case 3:
                if (fourthFragment == null) {
                    fourthFragment = new TrickListFragment();
                    transaction.add(R.id.container, fourthFragment);
                } else {
                    transaction.show(fourthFragment);
                }
                break;
            case 4:
                if (fifthFragment == null) {
                    fifthFragment = new TenderListFragment();
                    transaction.add(R.id.container, fifthFragment);
                } else {
                    transaction.show(fifthFragment);
                }
                break;
        }
        transaction.commit();
        // Posted so that it runs after the transaction, which commit only schedules. The fragment
        // field for this position is non-null here because the switch above has just created it if
        // needed.
        searchEdit.post(() -> {
            switch (postion) {
                case 0:
                    postFragment.onTabChange(keyword);
                    break;
                case 1:
                    caseFragment.onTabChange(keyword);
                    break;
                case 2:
                    contactFragment.onTabChange(keyword);
                    break;
                case 3:
                    fourthFragment.onTabChange(keyword);
                    break;
                case 4:
                    fifthFragment.onTabChange(keyword);
                    break;
            }
        });
    }

    /**
     * Only fragments created so far are hidden; a null field means that tab has never been added.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (postFragment != null) {
            transaction.hide(postFragment);
        }
        if (caseFragment != null) {
            transaction.hide(caseFragment);
        }
        if (contactFragment != null) {
            transaction.hide(contactFragment);
        }
        if (fourthFragment != null) {
            transaction.hide(fourthFragment);
        }
        if (fifthFragment != null) {
            transaction.hide(fifthFragment);
        }
    }

}
