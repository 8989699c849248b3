/*
 * Shows one of three paged approval lists, chosen by the listType argument, and lets the user
 * filter, open or cancel entries. newInstance stores the type, readArguments reads it back,
 * createAdapter hands it to ApprovalListAdapter, and initData attaches the presenter before the
 * first refresh. loadData and loadMoreData send the current status and the three filter strings to
 * the presenter query that matches the type, so filters set through updateData also apply to later
 * pages. Taps reach openProcess, which starts a detail or approval activity; a RESULT_OK return
 * for request 1002 refreshes the list, and a cancel confirmed on a type 2 list reports back
 * through cancelProcessSucceed or cancelProcessFailed.
 */
package com.easy.he.ui.app.settings.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ApprovalListView;
import com.easy.app.ApprovalPresenter;
import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.ApprovalListAdapter;
import com.easy.he.bean.ApprovalBean;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class ApprovalListFragment extends AbsRefreshLoadLogicFragment<ApprovalBean> implements ApprovalListView {

    /**
     * Puts the list type in the arguments under intent_type for readArguments to read back; 1, 2
     * and 3 are the only types that loadData and loadMoreData act on.
     */
    public static ApprovalListFragment newInstance(int intent_type) {
        ApprovalListFragment fragment = new ApprovalListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_type", intent_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays 0 when no arguments were given, and then neither loadData nor loadMoreData starts a
     * query.
     */
    private int listType;

    /**
     * Filter status; its default of 0 makes a type 1 list start with ongoing processes, while
     * types 2 and 3 pass it to the presenter unchanged.
     */
    private int status = 0;

    private String firstCondition;

    private String secondCondition;

    private String thirdCondition;

    private ApprovalPresenter presenter;

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
           listType = getArguments().getInt("intent_type");
        }
    }

    @Override
    protected void initData() {
        // The presenter must exist before onRefresh, because loadData calls it without a null
        // check.
        presenter = new ApprovalPresenter();
        presenter.attach(this);
        onRefresh();
    }

    @Override
    protected void detachPresenter() {
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Only 1002, the code openProcess uses for CaseDetailActivity, triggers a refresh; a
        // return from CaseApprovalActivity under 1001 does not.
        if (requestCode == 1002) {
            onRefresh();
        }
    }

    @Override
    protected BaseQuickAdapter<ApprovalBean, BaseViewHolder> createAdapter() {
        return new ApprovalListAdapter(listType);
    }

    /**
     * Replaces all four filters together, so passing null for a condition clears its old value,
     * then reloads the list with the new filters.
     */
    public void updateData(int status, String firstCondition, String secondCondition, String thirdCondition) {
        this.status = status;
        this.firstCondition = firstCondition;
        this.secondCondition = secondCondition;
        this.thirdCondition = thirdCondition;
        onRefresh();
    }

    @Override
    protected void loadData() {
        // Example: type 3 with status 2 calls refreshAssistTable(2, ...), while type 1 with status
        // 2 goes to the history query and drops the status.
        switch (listType) {
            case 2:
                presenter.refreshHandingTable(status, firstCondition, secondCondition, thirdCondition);
                break;
            case 1:
                // status 0 lists ongoing processes, anything else the history
                if (status == 0) {
                    presenter.refreshGoingTable(firstCondition, secondCondition, thirdCondition);
                } else {
                    presenter.refreshHistoryTable(firstCondition, secondCondition, thirdCondition);
                }
                break;
            case 3:
                presenter.refreshAssistTable(status, firstCondition, secondCondition, thirdCondition);
                break;
        }
    }

    @Override
    protected void loadMoreData() {
        // Must choose the same query as loadData for the same type and status, otherwise later
        // pages would come from a different list than the first page.
        switch (listType) {
            case 2:
                presenter.loadMoreHandingTable(status, firstCondition, secondCondition, thirdCondition);
                break;
            case 1:
                if (status == 0) {
                    presenter.loadMoreGoingTable(firstCondition, secondCondition, thirdCondition);
                } else {
                    presenter.loadMoreHistoryTable(firstCondition, secondCondition, thirdCondition);
                }
                break;
            case 3:
                presenter.loadMoreAssistTable(status, firstCondition, secondCondition, thirdCondition);
                break;
        }
    }

    @Override
    public void cancelProcessSucceed() {
        // Closes the loading dialog that was shown when the cancel was confirmed, then reloads the
        // list.
        createLoadingDialog().dismiss();
        onRefresh();
        ToastUtils.makeText("取消申请成功");
    }

    @Override
    public void cancelProcessFailed(String reason) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(reason);
    }

    @Override
    protected void onItemChildClick2(BaseQuickAdapter<ApprovalBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemChildClick2(adapter, view, position);
        ApprovalBean bean = adapter.getItem(position);
        if (null == bean) {
            return;
        }
        // Only the agree button is handled, and what it does depends on the list type: type 1
        // opens the process, type 2 offers to cancel the application.
        if (view.getId() == R.id.itemapproval_agree_qmb) {
            if (1 == listType) {
                openProcess(bean);
            } else if (2 == listType) {
                new QMUIDialog.MessageDialogBuilder(getContext()).setMessage("确定取消该申请吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                            // The loading dialog stays up until cancelProcessSucceed or
                            // cancelProcessFailed, both of which dismiss it.
                            createLoadingDialog().show();
                            presenter.cancelProcess(bean.getProcessId(), bean.getCaseId());
                        }).show();
            } else {
                LogUtils.e(">>>未知类型");
            }
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<ApprovalBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ApprovalBean bean = adapter.getItem(position);
        if (null == bean) {
            return;
        }
        openProcess(bean);
    }

    /**
     * Picks the target activity from processKey and taskKey; a key outside the five listed opens
     * nothing, and processKey must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private void openProcess(ApprovalBean bean) {
        // Tells the opened page whether it was reached from the type 1 list.
        boolean isGoingList = 1 == listType;
        // edit and collect processes open the approval page unless the conflict check is redone
        switch (bean.getProcessKey()) {
            case "editCase":
                if (TextUtils.equals("conflictAgain", bean.getTaskKey())) {
                    // Example: an editCase entry whose taskKey is conflictAgain opens
                    // CaseDetailActivity under 1002, so a RESULT_OK return refreshes this list.
                    startActivityForResult(CaseDetailActivity.getIntent(getContext(), bean, isGoingList), 1002);
                } else {
                    startActivityForResult(CaseApprovalActivity.getIntent(getContext(), bean, isGoingList), 1001);
                }
                break;
            case "collectCase":
                if (TextUtils.equals("conflictAgain", bean.getTaskKey())) {
                    startActivityForResult(CaseDetailActivity.getIntent(getContext(), bean, isGoingList), 1002);
                } else {
                    startActivityForResult(CaseApprovalActivity.getIntent(getContext(), bean, isGoingList), 1001);
                }
                break;
            case "cancelCase":
            case "borrowingCase":
            case "closingCase":
                startActivityForResult(CaseDetailActivity.getIntent(getContext(), bean, isGoingList), 1002);
                break;
        }
    }
}
