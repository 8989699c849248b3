/*
 * Finds the toolbar, tab bar and pager in the activity's view tree, assigns them to its fields,
 * and sets them back to null on unbind.
 */
package com.easy.he.ui.app.settings.approval;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easy.view.CustomToolBar;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CaseApprovalActivity_ViewBinding implements Unbinder {

    private CaseApprovalActivity activity;

    /**
     * With no root given, the window's decor view is searched, so the layout must already be set.
     */
    public CaseApprovalActivity_ViewBinding(CaseApprovalActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CaseApprovalActivity_ViewBinding(CaseApprovalActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
        activity.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", QMUITabSegment.class);
        activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CaseApprovalActivity activity = this.activity;
        // Unbinding twice throws, because the first call set the activity to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.toolbar = null;
        activity.tab = null;
        activity.viewpager = null;
    }
}
