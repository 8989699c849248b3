package com.easy.he.ui.app.main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.easy.app.BeanCallback;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.he.bean.UserBean;
import com.easy.he.base.BaseCActivity;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.settings.approval.ApprovalListActivity;
import com.easy.he.view.MsgView;
import com.easy.mvp.base.model.BaseObjectBean;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.navigation.NavigationView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * Main screen: the boards in tabs, search, notices, publishing, and the drawer with the user's
 * entries.
 */
public class MainActivity extends BaseCActivity implements View.OnClickListener {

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
    }

    @Override
    protected void initListener() {
        mIvHead.setOnClickListener(this);
        mTvApproval.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
        loadUnreadCount();
    }

    private void showUser() {
        UserBean user = HeGlobal.getLoginBean().getUser();
        mTvName.setText(user.getUserName());
        ImageLoader2.loadImageHead(this, user.getUserImg(), mCivHead);
        ImageLoader2.loadImageHead(this, user.getUserImg(), mIvHead);
    }

    private void loadUnreadCount() {
        OkGo.<BaseObjectBean<Integer>>post(UrlConfig.NoticeUrls.unreadNumUrl)
                .tag(this)
                .params("userId", HeGlobal.getUserId())
                .execute(new BeanCallback<BaseObjectBean<Integer>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<Integer>> response) {
                        Integer count = response.body().getData();
                        boolean show = count != null && count > 0;
                        mMvCount.setVisibility(show ? View.VISIBLE : View.GONE);
                        mMvCount.setText(show ? (count > 99 ? "99+" : String.valueOf(count)) : "");
                    }

                    @Override
                    protected void onFailure(String error) {
                        mMvCount.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvHead) {
            mDrawerlayout.openDrawer(GravityCompat.START);
        } else if (v == mTvApproval) {
            startActivity(new Intent(this, ApprovalListActivity.class));
        }
    }

    @Override
    protected void releaseResources() {
        OkGo.getInstance().cancelTag(this);
    }
}
