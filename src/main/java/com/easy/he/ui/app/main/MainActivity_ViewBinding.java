/*
 * Binds MainActivity's view fields to views found by resource id, and clears them again on unbind.
 * The one-argument constructor looks views up in the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup goes through Butter Knife's
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class makes construction
 * throw. unbind may run only once: it drops the stored target first and throws on a second call.
 */
package com.easy.he.ui.app.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.view.MsgView;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.navigation.NavigationView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import toan.android.floatingactionmenu.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Searches the whole window hierarchy, so the activity's content view must already be set
     * before this binding is created.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Writes every bound field directly on the target, so those fields cannot be private. The
     * quoted field description appears only in the exception message when a lookup fails.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mMenuLeft = Utils.findRequiredViewAsType(source, R.id.menu_left, "field 'mMenuLeft'", NavigationView.class);
        target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerlayout'", DrawerLayout.class);
        target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircularImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'mRlNotice'", RelativeLayout.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabs'", QMUITabSegment.class);
        target.mSubTabs = Utils.findRequiredViewAsType(source, R.id.sub_tabs, "field 'mSubTabs'", QMUITabSegment.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mLlSearech = Utils.findRequiredViewAsType(source, R.id.ll_searech, "field 'mLlSearech'", LinearLayout.class);
        target.mMvCount = Utils.findRequiredViewAsType(source, R.id.mv_count, "field 'mMvCount'", MsgView.class);
        target.publishBtn = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'publishBtn'", FloatingActionButton.class);
        target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
        target.mTvMyPost = Utils.findRequiredViewAsType(source, R.id.tv_my_post, "field 'mTvMyPost'", TextView.class);
        target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        target.mTvResponse = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'mTvResponse'", TextView.class);
        target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
        target.mTvMailList = Utils.findRequiredViewAsType(source, R.id.tv_mail_list, "field 'mTvMailList'", TextView.class);
        target.mTvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'mTvCase'", TextView.class);
        target.mTvApproval = Utils.findRequiredViewAsType(source, R.id.tv_approval, "field 'mTvApproval'", TextView.class);
        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircularImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the nulling below still
        // reaches the activity.
        MainActivity target = this.target;
        // A null target means unbind already ran, and a second call is treated as a programming
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected along with the old hierarchy. The
        // activity must not use these fields after unbind.
        target.mMenuLeft = null;
        target.mDrawerlayout = null;
        target.mCivHead = null;
        target.mTvName = null;
        target.mRlNotice = null;
        target.mTabs = null;
        target.mSubTabs = null;
        target.mViewpager = null;
        target.mLlSearech = null;
        target.mMvCount = null;
        target.publishBtn = null;
        target.mTvUserInfo = null;
        target.mTvMyPost = null;
        target.mTvPublish = null;
        target.mTvResponse = null;
        target.mTvRoom = null;
        target.mTvMailList = null;
        target.mTvCase = null;
        target.mTvApproval = null;
        target.mTvSetting = null;
        target.mIvHead = null;
    }
}
