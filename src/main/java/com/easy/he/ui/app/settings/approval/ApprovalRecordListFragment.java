/*
 * Shows the approval records of one process, whose id arrives in the "intent_id" argument. The
 * list loads once at start through the base class refresh path, which reaches loadData and then
 * loadRecords. Pull-to-refresh and load-more are both turned off. loadRecords fetches all records
 * in one GET with the process id and the current user id, then hands the list or the failure
 * message to the base class. Requests are tagged with their URL, so a new load cancels an earlier
 * one and releaseResources cancels any that are still pending.
 */
package com.easy.he.ui.app.settings.approval;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.BeanCallback;
import com.easy.app.R;
import com.easy.he.adapter.ApprovalRecordListAdapter;
import com.easy.he.bean.ApprovalRecordBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 审批记录fragment
 */

public class ApprovalRecordListFragment extends AbsRefreshLoadLogicFragment<ApprovalRecordBean> {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Stays null if no arguments were set.
     */
    private String processId;

    public static ApprovalRecordListFragment newInstance(String processId) {
        ApprovalRecordListFragment fragment = new ApprovalRecordListFragment();
        Bundle args = new Bundle();
        args.putString("intent_id", processId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            processId = getArguments().getString("intent_id");
        }
    }

    private void loadRecords() {
        // Cancels an earlier request with the same tag before starting, so only the latest reply
        // reaches the list.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.processTasksUrl);
        OkGo.<BaseObjectBean<List<ApprovalRecordBean>>>get(UrlConfig.ProcessUrls.processTasksUrl)
                .tag(UrlConfig.ProcessUrls.processTasksUrl)
                .params("processId", processId)
                .params("userId", HeGlobal.getUserId())
                .execute(new BeanCallback<BaseObjectBean<List<ApprovalRecordBean>>>() {
                    @Override
                    protected void onFailure(String message) {
                        refreshFail(message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<ApprovalRecordBean>>> response) {
                        // The full record list arrives in one reply and goes to refreshSuccess as
                        // the first and only page.
                        refreshSuccess(response.body().getData());
                    }
                });
    }

    @Override
    protected void loadInitialData() {
        // Pull-to-refresh is disabled, so this is the only load. It goes through onRefresh to
        // reach loadData.
        onRefresh();
    }


    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void loadData() {
        loadRecords();
    }

    @Override
    protected void releaseResources() {
        // Uses the same tag as loadRecords, so a request still in flight when the fragment
        // releases its resources is cancelled.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.processTasksUrl);
    }

    /**
     * With both switches false, the list holds only what loadInitialData fetches.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<ApprovalRecordBean, BaseViewHolder> createAdapter() {
        return new ApprovalRecordListAdapter();
    }
}
