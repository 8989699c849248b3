/*
 * Main screen. It holds nine board fragments in a ViewPager, grouped into five sections. A top tab
 * row picks the section, and a second row picks a board inside it. Section taps, sub-tab taps and
 * page swipes all lead to showSection, which keeps both tab rows matched to the current page. Each
 * resume refreshes the drawer's user header and the unread-notice badge. Drawer entries open other
 * screens, and the floating button opens a publish screen only on post boards. If settings returns
 * OK, the user is sent to login and this screen closes.
 */
package com.easy.he.ui.app.main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.easy.app.BeanCallback;
import com.easy.app.ImageLoader2;
import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.he.adapter.FragmentTitlePagerAdapter;
import com.easy.he.bean.UserBean;
import com.easy.he.base.BaseCActivity;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.settings.approval.ApprovalListActivity;
import com.easy.he.ui.app.settings.cases.CaseListActivity;
import com.easy.he.ui.app.settings.room.MailListActivity;
import com.easy.he.ui.app.settings.room.OrderRoomActivity;
import com.easy.he.ui.app.notice.NoticeActivity;
import com.easy.he.ui.app.settings.setting.SettingActivity;
import com.easy.he.ui.app.settings.user.UserInfoActivity;
import com.easy.he.view.MsgView;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.upgrade.ui.UPDownloadDialogView;
import com.easy.upgrade.util.UpApkUpdateManager;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.navigation.NavigationView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import toan.android.floatingactionmenu.FloatingActionButton;

import com.easy.he.ui.app.publish.BasePublishActivity;
import com.easy.he.ui.app.search.MainSearchPostActivity;
import com.easy.he.ui.app.settings.post.MyPostActivity;
import com.easy.he.ui.app.settings.resource.PRActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the boards in tabs, search, notices, publishing, and the drawer with the user's
 * entries.
 */
public class MainActivity extends BaseCActivity implements View.OnClickListener {

    /**
     * Settings is opened with this code; RESULT_OK back means leave for the login screen.
     */
    private static final int REQUEST_SETTING = 1;
    /**
     * Results for this code are passed on to the board currently shown.
     */
    private static final int REQUEST_PUBLISH = 1001;
    /** The first board of each section: 审判指导 (1, 7, 8), 实务研究 (2, 10), 资源市场 (3, 9), 招聘, 招标. */
    private static final int[] SECTION_STARTS = {0, 3, 5, 7, 8};
    /**
     * Indexes must line up with boardTitles and with the sections in SECTION_STARTS.
     */
    private final List<Fragment> boards = new ArrayList<>();
    private String[] boardTitles;
    /**
     * Stays -1 until the first showSection, so that first call always builds the sub-tabs.
     */
    private int shownSection = -1;

    NavigationView mMenuLeft;
    DrawerLayout mDrawerlayout;
    CircularImageView mCivHead;
    TextView mTvName;
    RelativeLayout mRlNotice;
    QMUITabSegment mTabs;
    QMUITabSegment mSubTabs;
    ViewPager mViewpager;
    LinearLayout mLlSearech;
    MsgView mMvCount;
    FloatingActionButton publishBtn;
    TextView mTvUserInfo;
    TextView mTvMyPost;
    TextView mTvPublish;
    TextView mTvResponse;
    TextView mTvRoom;
    TextView mTvMailList;
    TextView mTvCase;
    TextView mTvApproval;
    TextView mTvSetting;
    CircularImageView mIvHead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void initRecyclerView() {
    }

    @Override
    protected void initViews() {
        // Board indexes: 0 to 2 form section 0, 3 and 4 section 1, 5 and 6 section 2, 7 is recruit
        // and 8 is tender, matching SECTION_STARTS.
        boards.add(new TrialGuidanceFragment());
        boards.add(new TrickInfoFragment());
        boards.add(new TenderInfoFragment());
        boards.add(new PragmaticResearchFragment());
        boards.add(new CommunicationFragment());
        boards.add(new ResourceMarketFragment());
        boards.add(new AttachLabelFragment());
        boards.add(new TrickListFragment());
        boards.add(new TenderListFragment());
        // In the same order as boards; sub-tab i of a section shows boardTitles[start + i].
        boardTitles = new String[]{getString(R.string.topic_type_faith), getString(R.string.topic_type_create),
                getString(R.string.topic_type_dispute), getString(R.string.topic_type_invest),
                getString(R.string.topic_type_other), getString(R.string.topic_type_treasure),
                getString(R.string.topic_type_administration), getString(R.string.tab_recruit), getString(R.string.tab_tender)};
        mViewpager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), boards, boardTitles));
        int[] sections = {R.string.search_tab_trial, R.string.search_tab_pragmatic, R.string.search_tab_resource,
                R.string.tab_recruit, R.string.tab_tender};
        for (int section : sections) {
            mTabs.addTab(new QMUITabSegment.Tab(getString(section)));
        }
        // A section tab jumps to the section's first board; the page listener then rebuilds the
        // sub-tabs.
        mTabs.addOnTabSelectedListener(index -> mViewpager.setCurrentItem(SECTION_STARTS[index]));
        // The index is counted from the start of the shown section; in section 1, sub-tab 1 is
        // board 4.
        mSubTabs.addOnTabSelectedListener(index -> mViewpager.setCurrentItem(SECTION_STARTS[shownSection] + index));
        // Every page change, whether from a swipe or a tab, goes through showSection.
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSection(position);
            }
        });
        // Builds section 0's sub-tabs now, since no page event fires for the first page.
        showSection(0);
        // Checks for an update once, when the views are set up.
        checkVersion();
    }

    /** Selects the board's section in tab_segment and the board among its section's types in sub_tabs. */
    private void showSection(int board) {
        // Counts down from the last section to the first start that is not above board. For board
        // 6 it skips 8 and 7 and stops at 5, which is section 2.
        int section = SECTION_STARTS.length - 1;
        while (SECTION_STARTS[section] > board) {
            section--;
        }
        int start = SECTION_STARTS[section];
        // The sub-tabs are rebuilt only when the section changes; inside a section only the
        // selection moves.
        if (section != shownSection) {
            shownSection = section;
            // The last section ends at boards.size(), so section 4 covers board 8 alone.
            int end = section + 1 < SECTION_STARTS.length ? SECTION_STARTS[section + 1] : boards.size();
            mSubTabs.reset();
            for (int i = start; i < end; i++) {
                mSubTabs.addTab(new QMUITabSegment.Tab(boardTitles[i]));
            }
            // Sections with one board, recruit and tender, hide the sub-tab row.
            mSubTabs.setVisibility(end - start > 1 ? View.VISIBLE : View.GONE);
        }
        mTabs.selectTab(section);
        // board - start is the index inside the section; for example, board 4 in section 1 selects
        // sub-tab 1.
        mSubTabs.selectTab(board - start);
    }

    private void checkVersion() {
        UpApkUpdateManager.checkVersion(new UpApkUpdateManager.CheckCallback() {
            @Override
            public void onResponse(boolean response) {
                if (response) {
                    // The callback's thread is not given, so the download dialog is started
                    // through runOnUiThread.
                    runOnUiThread(() -> startActivity(new Intent(MainActivity.this, UPDownloadDialogView.class)));
                }
            }

            @Override
            public void onResponseFail(String message) {
                // A failed check is only logged; the screen carries on.
                LogUtils.e(message);
            }
        });
    }

    @Override
    protected void initListener() {
        mIvHead.setOnClickListener(this);
        mTvRoom.setOnClickListener(this);
        mTvMailList.setOnClickListener(this);
        mTvSetting.setOnClickListener(this);
        mTvUserInfo.setOnClickListener(this);
        mTvCase.setOnClickListener(this);
        mTvApproval.setOnClickListener(this);
        mRlNotice.setOnClickListener(this);
        publishBtn.setOnClickListener(this);
        mTvMyPost.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mTvResponse.setOnClickListener(this);
        mLlSearech.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made on other screens show when the user comes back
        // here.
        showUser();
        loadUnreadCount();
    }

    private void showUser() {
        // The same avatar goes into both image views; mIvHead is the one that opens the drawer.
        UserBean user = HeGlobal.getLoginBean().getUser();
        mTvName.setText(user.getUserName());
        ImageLoader2.loadImageHead(this, user.getUserImg(), mCivHead);
        ImageLoader2.loadImageHead(this, user.getUserImg(), mIvHead);
    }

    private void loadUnreadCount() {
        // Tagged with this activity so that releaseResources can cancel the request.
        OkGo.<BaseObjectBean<Integer>>post(UrlConfig.NoticeUrls.unreadNumUrl)
                .tag(this)
                .params("userId", HeGlobal.getUserId())
                .execute(new BeanCallback<BaseObjectBean<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<Integer>> response) {
                        Integer count = response.body().getData();
                        // A null count or a count of zero hides the badge.
                        boolean show = count != null && count > 0;
                        mMvCount.setVisibility(show ? View.VISIBLE : View.GONE);
                        // Counts above 99 are capped in the text; for example, 150 shows as 99+.
                        mMvCount.setText(show ? (count > 99 ? "99+" : String.valueOf(count)) : "");
                    }

                    @Override
                    protected void onFailure(String error) {
                        // On failure the badge is hidden instead of keeping an old count.
                        mMvCount.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvHead) {
            mDrawerlayout.openDrawer(GravityCompat.START);
        } else if (v == mTvRoom) {
            startActivity(new Intent(this, OrderRoomActivity.class));
        } else if (v == mTvMailList) {
            startActivity(new Intent(this, MailListActivity.class));
        } else if (v == mTvUserInfo) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else if (v == mTvSetting) {
            // Opened for a result; onActivityResult handles what comes back.
            startActivityForResult(new Intent(this, SettingActivity.class), REQUEST_SETTING);
        } else if (v == mTvCase) {
            startActivity(new Intent(this, CaseListActivity.class));
        } else if (v == mTvApproval) {
            startActivity(new Intent(this, ApprovalListActivity.class));
        } else if (v == mRlNotice) {
            startActivity(new Intent(this, NoticeActivity.class));
        } else if (v == mLlSearech) {
            startActivity(new Intent(this, MainSearchPostActivity.class));
        } else if (v == mTvMyPost) {
            startActivity(new Intent(this, MyPostActivity.class));
        } else if (v == mTvPublish) {
            startActivity(PRActivity.getPublishIntent(this));
        } else if (v == mTvResponse) {
            startActivity(PRActivity.getResponseIntent(this));
        } else if (v == publishBtn && boards.get(mViewpager.getCurrentItem()) instanceof BasePostListFragment) {
            int[] location = new int[2];
            publishBtn.getLocationOnScreen(location);
            // Moves to the button's centre in screen coordinates: a 56-pixel button at (900, 1600)
            // gives (928, 1628).
            location[0] += publishBtn.getWidth() / 2;
            location[1] += publishBtn.getHeight() / 2;
            BasePostListFragment board = (BasePostListFragment) boards.get(mViewpager.getCurrentItem());
            // The board's post type decides which publish screen is opened.
            Intent publish = BasePublishActivity.go(this, String.valueOf(board.getPostListType()), location);
            // Only types 2, 10, 3 and 9 have a publish screen; for the others the intent names none.
            if (publish.getComponent() != null) {
                startActivityForResult(publish, REQUEST_PUBLISH);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING && resultCode == RESULT_OK) {
            // Opens login and finishes this screen, so pressing back does not return to it.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (requestCode == REQUEST_PUBLISH) {
            // The result goes to whichever board is current now, which is the one that started
            // publishing unless the page changed in the meantime.
            boards.get(mViewpager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void releaseResources() {
        // Cancels the unread-count request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
