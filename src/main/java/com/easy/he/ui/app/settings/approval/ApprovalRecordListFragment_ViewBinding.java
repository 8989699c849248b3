/*
 * Looks up the record list's RecyclerView and SwipeRefreshLayout in the inflated view and assigns
 * them to the fragment's fields, after the base binding has run, and clears them again on unbind.
 */
package com.easy.he.ui.app.settings.approval;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.easy.app.R;
import com.easy.he.base.AbsRefreshLoadLogicFragment_ViewBinding;

public class ApprovalRecordListFragment_ViewBinding extends AbsRefreshLoadLogicFragment_ViewBinding {
    private ApprovalRecordListFragment fragment;

    public ApprovalRecordListFragment_ViewBinding(ApprovalRecordListFragment fragment, View source) {
        super(fragment, source);

        this.fragment = fragment;

        fragment.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        fragment.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds the field already null and throws; this class clears its own two
        // fields first and then calls the base unbind.
        ApprovalRecordListFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.rvContent = null;
        fragment.swipeLayout = null;

        super.unbind();
    }
}
