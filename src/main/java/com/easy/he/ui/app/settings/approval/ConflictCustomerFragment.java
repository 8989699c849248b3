/*
 * Lists the customers of a conflict-of-interest approval task. When the task is still open (status
 * 0) and on our side, it adds a bottom bar for acting on it. Two presenters are attached in
 * initAdapter: one pages the customer list by task id and case id, and the other posts pass or
 * reject decisions, which come back through approveSucceed and approveFailed. The bottom bar's
 * labels act as its state, since the shown text decides what a click does and clicks swap the
 * labels. Chosen customers gather in selectedList and selectedIds before a ConflictDialogFragment
 * handles them.
 */
package com.easy.he.ui.app.settings.approval;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ApprovalConflictPresenter;
import com.easy.app.ApprovePostPresenter;
import com.easy.app.ApproveView;
import com.easy.app.ConflictDialogFragment;
import com.easy.app.FeedbackDialogFragment;
import com.easy.app.ListLoadView;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.ApprovalConflictCustomerListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.ApprovalBean;
import com.easy.he.bean.ApprovalConflictCustomerBean;
import com.google.gson.Gson;
import com.gyf.barlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 利冲审批-客户
 */

public class ConflictCustomerFragment extends AbsRefreshLoadLogicFragment<ApprovalConflictCustomerBean> implements ListLoadView, ApproveView {

    @BindView(R.id.view_stub_bottom)
    ViewStub bottomView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private ApprovalBean approvalBean;
    private ApprovalConflictPresenter listPresenter;
    private ApprovePostPresenter approvalPresenter;
    private FeedbackDialogFragment suggestDialog;
    private ApprovalConflictCustomerListAdapter listAdapter;
    /**
     * Holds the customers for the current conflict dialog. It is rebuilt on each batch confirm or
     * single child click and then serialized to JSON for the dialog.
     */
    private List<ApprovalConflictCustomerBean> selectedList = new ArrayList<>();
    /**
     * Holds the comma-joined customer ids of the last batch confirm; for example, ids a, b and c
     * give "a,b,c". It is cleared and refilled rather than replaced.
     */
    private StringBuilder selectedIds = new StringBuilder();

    private boolean isOurConflict;


    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conflict_customer;
    }

    private void setupBottomActions() {
        // Read-only cases get no bottom bar, and the ViewStub stays uninflated. A ViewStub can be
        // inflated only once, so this method must run only once per view.
        if (approvalBean.getStatus() != 0 || !isOurConflict)
            return;

        View view = bottomView.inflate();
        TextView leftButton = view.findViewById(R.id.leftBtn);
        TextView rightButton = view.findViewById(R.id.rightBtn);

        // The approve step offers reject and agree. Any other task key starts the batch flow in
        // its normal state.
        if (TextUtils.equals("conflictApprove", approvalBean.getTaskKey())) {
            leftButton.setText("驳回");
            rightButton.setText("同意");
        } else {
            leftButton.setText("批量处理");
            rightButton.setText("不同意豁免");
        }

        // 驳回 opens a reject dialog. 批量处理 enters batch mode, showing the row checkboxes, the
        // select-all checkbox and the 返回/确认 labels. 返回 leaves batch mode.
        leftButton.setOnClickListener(v -> {
            if (TextUtils.equals("驳回", leftButton.getText().toString())) {
                showSuggestDialog(false);
            } else if (TextUtils.equals("批量处理", leftButton.getText().toString())) {
                listAdapter.changeCheckBoxVisibility(true);
                checkbox.setVisibility(View.VISIBLE);

                leftButton.setText("返回");
                rightButton.setText("确认");
            } else if (TextUtils.equals("返回", leftButton.getText().toString())) {
                listAdapter.changeCheckBoxVisibility(false);
                checkbox.setVisibility(View.GONE);
                // If the box was checked, unchecking it fires the listener set in getModel, which
                // deselects every row.
                checkbox.setChecked(false);

                leftButton.setText("批量处理");
                rightButton.setText("不同意豁免");
            }
        });
        rightButton.setOnClickListener(v -> {
            if (TextUtils.equals("确认", rightButton.getText().toString())) {
                // Both collections are cleared first, so nothing is left over from an earlier
                // confirm or single click.
                selectedIds.delete(0, selectedIds.length());
                selectedList.clear();

                List<ApprovalConflictCustomerBean> dataList = listAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    ApprovalConflictCustomerBean bean = dataList.get(i);
                    if (bean.isSelected()) {
                        selectedList.add(bean);
                        if (selectedIds.length() > 0)
                            selectedIds.append(",");
                        selectedIds.append(bean.getCustomerId());
                    }
                }

                // With no row selected nothing is sent, and a toast asks the user to choose.
                if (TextUtils.isEmpty(selectedIds)) {
                    ToastUtils.makeText("您还未选择哦");
                    return;
                }

                showConflictDialog(selectedIds.toString());
            } else {
                // Outside batch mode the suggestion dialog counts as a pass only when the label is
                // 同意; 不同意豁免 is sent as not pass.
                showSuggestDialog(TextUtils.equals("同意", rightButton.getText().toString()));
            }
        });
    }

    private void showConflictDialog(String ids) {
        Gson gson = new Gson();
        // The dialog gets the same selection twice: once as the ids string and once as the full
        // beans in JSON.
        String customers = gson.toJson(selectedList);
        ConflictDialogFragment dialog = ConflictDialogFragment.newInstance(approvalBean.getTaskKey(), approvalBean.getCaseId(), ids, customers);
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "ConflictDialogFragment");
            // When the dialog reports that conflict handling has ended, the host activity finishes
            // with RESULT_OK. Nothing happens while the fragment is detached.
            dialog.setOnConflictEndListener(() -> {
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    dialog.dismiss();
                    getActivity().finish();
                }
            });
        }
    }

    private void showSuggestDialog(boolean isPass) {
        // The dialog is keyed by the process key for the closingCase process and by the task key
        // otherwise.
        suggestDialog = FeedbackDialogFragment.newInstance(TextUtils.equals("closingCase", approvalBean.getProcessKey()) ? approvalBean.getProcessKey() : approvalBean.getTaskKey());
        suggestDialog.show(getChildFragmentManager(), "SuggestDialogFragment");
        suggestDialog.setOnConfirmBtnClickListener(feedback -> {
            // Submitting needs two confirmations, the feedback dialog and then a yes/no prompt.
            // Only after both does the loading dialog open and the decision get posted with the
            // task id.
            showConfirmDialog("确定要提交吗？", () -> {
                createLoadingDialog().show();
                if (isPass)
                    approvalPresenter.approvePass(approvalBean.getTaskId(), feedback);
                else
                    approvalPresenter.approveNotPass(approvalBean.getTaskId(), feedback);
            });
        });
    }

    public static ConflictCustomerFragment newInstance(ApprovalBean bean, boolean isOur) {
        ConflictCustomerFragment fragment = new ConflictCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", bean);
        bundle.putBoolean("intent_boolean_flag", isOur);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadMoreData() {
        listPresenter.loadMore(approvalBean.getTaskId(), approvalBean.getCaseId());
    }

    @Override
    protected void loadData() {
        listPresenter.refresh(approvalBean.getTaskId(), approvalBean.getCaseId());
    }

    @Override
    protected void getModel() {
        super.getModel();
        // group check changes need no handling on this page
        listAdapter.setOnGroupCheckedChangeListener((type, ids) -> {
        });
        // The select-all checkbox applies its state to every row in the adapter.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> listAdapter.changeCheckBoxSelected(isChecked));
    }

    @Override
    public void approveFailed(String msg) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void approveSucceed(String msg) {
        // On success the activity finishes and a fixed success text is toasted instead of the
        // server message.
        if (suggestDialog != null)
            suggestDialog.dismiss();
        if (getActivity() != null)
            getActivity().finish();

        createLoadingDialog().dismiss();
        ToastUtils.makeText("提交成功");
    }

    @Override
    protected void releaseResources() {
        if (listPresenter != null)
            listPresenter.detach();
        if (approvalPresenter != null)
            approvalPresenter.detach();
    }

    @Override
    protected void readArguments() {
        // Missing arguments leave an empty bean and isOurConflict false, which keeps the page
        // read-only and without a bottom bar.
        if (getArguments() != null) {
            approvalBean = (ApprovalBean) getArguments().getSerializable("intent_bean");
            isOurConflict = getArguments().getBoolean("intent_boolean_flag");
        } else
            approvalBean = new ApprovalBean();
    }

    @Override
    protected void initViews() {
        onRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        listPresenter = new ApprovalConflictPresenter();
        listPresenter.attach(this);
        approvalPresenter = new ApprovePostPresenter();
        approvalPresenter.attach(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The bottom bar is set up after the list, because its click listeners use listAdapter.
        setupBottomActions();
    }

    @Override
    protected BaseQuickAdapter<ApprovalConflictCustomerBean, BaseViewHolder> createAdapter() {
        // Rows are editable only when the task key is not conflictApprove, the status is 0 and the
        // conflict is ours. For example, task key conflict, status 0 and our side give editable
        // true, while conflictApprove gives read-only.
        boolean isReadonly = !(!TextUtils.equals("conflictApprove", approvalBean.getTaskKey()) && approvalBean.getStatus() == 0 && isOurConflict);
        listAdapter = new ApprovalConflictCustomerListAdapter(!isReadonly, "利冲处理", -1);
        return listAdapter;
    }

    @Override
    protected void onItemChildClick2(BaseQuickAdapter<ApprovalConflictCustomerBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemChildClick2(adapter, view, position);
        ApprovalConflictCustomerBean bean = adapter.getItem(position);
        if (bean == null)
            return;

        // A child click handles a single customer. The selection becomes just this bean, only its
        // id goes to the dialog, and selectedIds is left unchanged.
        selectedList.clear();
        selectedList.add(bean);
        showConflictDialog(bean.getCustomerId());
    }

    @Override
    protected void onItemClick(BaseQuickAdapter<ApprovalConflictCustomerBean, BaseViewHolder> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ApprovalConflictCustomerBean bean = adapter.getItem(position);
        if (bean == null)
            return;

        // The detail page gets the case id, the process name as its title, and a flag that is true
        // only when the task key is ourConflict; it does not use this fragment's isOurConflict.
        startActivity(ConflictCustomerDetailActivity.getIntent(getContext(), bean, approvalBean.getCaseId(), approvalBean.getProcessName(), TextUtils.equals("ourConflict", approvalBean.getTaskKey())));
    }
}
