/*
 * Lists the conflicts of a case approval. While the status is 0 and the conflict is ours, the user
 * can mark conflicts as present or absent and then pass or reject the task. ConflictPresenter
 * pages the list and posts marks, reporting back through conflictSucceed and conflictFailed, and
 * ApprovePostPresenter posts the decision. Tag-bar buttons enter a select mode whose kind is kept
 * in actionType. The bottom bar is inflated after the first successful refresh and confirms the
 * selection. hasChanged tells conflictSucceed whether a change came from a batch confirm or from a
 * group check or the one-click dialog.
 */
package com.easy.he.ui.app.settings.approval;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ApprovePostPresenter;
import com.easy.app.ApproveView;
import com.easy.app.ConflictPresenter;
import com.easy.app.FeedbackDialogFragment;
import com.easy.app.PagedListView2;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.ApprovalConflictListAdapter;
import com.easy.he.base.AbsRefreshLoadLogicFragment;
import com.easy.he.bean.ApprovalBean;
import com.easy.he.bean.ApprovalConflictBean;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 利冲审批
 */

public class ConflictFragment extends AbsRefreshLoadLogicFragment<ApprovalConflictBean> implements PagedListView2, ApproveView {

    @BindView(R.id.view_stub_bottom)
    ViewStub bottomView;
    /**
     * leftBtn, centerBtn and rightBtn are bound when the fragment binds. leftButton and
     * rightButton below are looked up separately in the inflated bottom bar, which uses the same
     * ids.
     */
    @BindView(R.id.leftBtn)
    TextView leftBtn;
    @BindView(R.id.centerBtn)
    TextView centerBtn;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.llTag)
    LinearLayout llTag;
    @BindView(R.id.rlTag)
    RelativeLayout rlTag;
    @BindView(R.id.selectedAllBtn)
    TextView selectedAllBtn;

    private ApprovalBean approvalBean;
    private ApprovalConflictListAdapter listAdapter;
    private ConflictPresenter conflictPresenter;
    private ApprovePostPresenter approvalPresenter;
    private FeedbackDialogFragment suggestDialog;
    private QMUIDialog noConflictDialog;
    /**
     * This bottom-bar button is null while the page is read-only or until the first successful
     * refresh inflates the bar.
     */
    private TextView rightButton;

    /**
     * Holds the comma-joined conflict ids of the last batch confirm.
     */
    private StringBuilder selectedIds = new StringBuilder();
    /**
     * Makes the bottom bar inflate only on the first successful refresh, because a ViewStub can be
     * inflated only once.
     */
    private boolean isFirstLoad = true;
    /**
     * isReadOnly is computed in createAdapter. hasChanged is true after a group check or a
     * one-click change, and false after a batch confirm.
     */
    private boolean isReadOnly, isOurConflict, hasChanged;
    private TextView leftButton;
    /**
     * The button labels in place when select mode was entered.
     */
    private CharSequence leftButtonText, rightButtonText;

    /**
     * 利冲处理类型
     * 0：有利冲 1：无利冲 2：全部无利冲
     */
    private int actionType;

    /**
     * Deselects all rows and leaves select mode; the color 0 and the empty text are ignored when
     * leaving.
     */
    private void resetSelection() {
        listAdapter.changeCheckBoxSelected(false);
        setSelectMode(false, 0, "");
    }

    private void setSelectMode(boolean isSelected, int color, String text) {
        listAdapter.changeCheckBoxVisibility(isSelected);
        llTag.setVisibility(isSelected ? View.INVISIBLE : View.VISIBLE);
        selectedAllBtn.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        if (isSelected) {
            selectedAllBtn.setBackgroundColor(ContextCompat.getColor(getContext(), color));
            selectedAllBtn.setText(text);
            if (leftButton != null && rightButton != null) {
                // Labels are saved only when coming from the normal state. This way, switching
                // from one select mode to the other keeps the original labels instead of saving
                // 返回/确认.
                if (!TextUtils.equals("返回", leftButton.getText())) {
                    leftButtonText = leftButton.getText();
                    rightButtonText = rightButton.getText();
                }
                leftButton.setText("返回");
                rightButton.setText("确认");
            }
        } else {
            updateButtonText();
        }
    }

    /**
     * The process key must not be null, because a switch on a null String throws
     * NullPointerException. Only collect-case and edit-case processes relabel; other keys restore
     * the labels saved when select mode was entered.
     */
    private void updateButtonText() {
        switch (approvalBean.getProcessKey()) {
            case "collectCase":
            case "editCase":
                String taskKey = approvalBean.getTaskKey();
                // 驳回 is the default left label, replaced by 批量处理 for the conflict task.
                leftButton.setText("驳回");
                if (TextUtils.equals("conflict", taskKey)) {
                    leftButton.setText("批量处理");
                    rightButton.setText("不同意豁免");
                } else if (TextUtils.equals("conflictApprove", taskKey)) {
                    rightButton.setText("同意");
                } else {
                    rightButton.setText("提交");
                }
                break;
            default:
                if (TextUtils.equals("返回", leftButton.getText())) {
                    leftButton.setText(leftButtonText);
                    rightButton.setText(rightButtonText);
                }
                break;
        }
    }

    private void initBottomView() {
        if (isReadOnly)
            return;

        View view = bottomView.inflate();
        leftButton = view.findViewById(R.id.leftBtn);
        rightButton = view.findViewById(R.id.rightBtn);

        leftButton.setOnClickListener(v -> {
            // Any left label except 返回, including 批量处理, opens the suggestion dialog as a
            // rejection.
            if (TextUtils.equals("返回", leftButton.getText().toString())) {
                resetSelection();
            } else {
                showSuggestDialog(false);
            }
        });
        rightButton.setOnClickListener(v -> {
            if (TextUtils.equals("确认", rightButton.getText().toString())) {
                // The loading dialog opens before the ids are gathered and closes again if none
                // are selected. Otherwise conflictSucceed or conflictFailed closes it.
                createLoadingDialog().show();

                selectedIds.delete(0, selectedIds.length());

                List<ApprovalConflictBean> dataList = listAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    ApprovalConflictBean bean = dataList.get(i);
                    if (bean.isSelected()) {
                        if (selectedIds.length() > 0)
                            selectedIds.append(",");
                        selectedIds.append(bean.getConflictId());
                    }
                }

                if (TextUtils.isEmpty(selectedIds)) {
                    createLoadingDialog().dismiss();
                    ToastUtils.makeText("您还未选择哦");
                    return;
                }

                // A batch confirm clears hasChanged, so that conflictSucceed leaves select mode
                // and reloads the list.
                hasChanged = false;

                // actionType 0, set by leftBtn, marks the selection as having a conflict, and 1,
                // set by centerBtn, marks it as having none.
                if (actionType == 0) {
                    conflictPresenter.haveConflict(selectedIds.toString());
                } else if (actionType == 1) {
                    conflictPresenter.nonConflict(selectedIds.toString());
                }
            } else {
                // Any right label except 确认 opens the suggestion dialog as a pass.
                showSuggestDialog(true);
            }
        });
        // Sets the initial labels from the process and task keys.
        updateButtonText();
    }

    private void showNoConflictDialog() {
        // The dialog is built on first use and reused after that.
        if (noConflictDialog == null)
            noConflictDialog = new QMUIDialog.MessageDialogBuilder(getContext())
                    .setMessage("是否确认全部没有利冲？")
                    .addAction("否", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "是", 2, (dialog, index) -> {
                        // Setting actionType 2 and hasChanged true makes conflictSucceed refresh
                        // once without resetting the selection.
                        actionType = 2;
                        hasChanged = true;
                        dialog.dismiss();
                        createLoadingDialog().show();
                        conflictPresenter.nonConflictByOneClick(approvalBean.getCaseId());
                    })
                    .create();
        noConflictDialog.show();
    }

    private void showSuggestDialog(boolean isPass) {
        suggestDialog = FeedbackDialogFragment.newInstance(TextUtils.equals("closingCase", approvalBean.getProcessKey()) ? approvalBean.getProcessKey() : approvalBean.getTaskKey());
        suggestDialog.show(getChildFragmentManager(), "SuggestDialogFragment");
        suggestDialog.setOnConfirmBtnClickListener(feedback -> {
            // A yes/no prompt follows the feedback; only then does the loading dialog open and the
            // decision get posted.
            showConfirmDialog("确定要提交吗？", () -> {
                createLoadingDialog().show();
                if (isPass)
                    approvalPresenter.approvePass(approvalBean.getTaskId(), feedback);
                else
                    approvalPresenter.approveNotPass(approvalBean.getTaskId(), feedback);
            });
        });
    }

    public static ConflictFragment newInstance(ApprovalBean bean, boolean isOur) {
        ConflictFragment fragment = new ConflictFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", bean);
        bundle.putBoolean("intent_boolean_flag", isOur);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRefreshSucceeded(List<ApprovalConflictBean> dataList) {
        // The tag bar is shown for editable, non-empty results, and nothing here hides it again.
        if (dataList != null && !dataList.isEmpty() && !isReadOnly)
            rlTag.setVisibility(View.VISIBLE);

        if (isFirstLoad) {
            isFirstLoad = false;
            initBottomView();
        }
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conflict;
    }

    @Override
    protected void loadMoreData() {
        conflictPresenter.loadMore(approvalBean.getCaseId());
    }

    @Override
    protected void loadData() {
        conflictPresenter.refresh(approvalBean.getCaseId());
    }

    @Override
    protected void getModel() {
        super.getModel();
        // Group checks post at once and set hasChanged, so their success keeps the current list.
        // Type 0 maps to nonConflict and any other type to haveConflict.
        listAdapter.setOnGroupCheckedChangeListener((type, ids) -> {
            hasChanged = true;
            if (type == 0)
                conflictPresenter.nonConflict(ids);
            else
                conflictPresenter.haveConflict(ids);
        });

        leftBtn.setOnClickListener(v -> {
            actionType = 0;
            setSelectMode(true, R.color.approval_orange, "全选");
        });

        centerBtn.setOnClickListener(v -> {
            actionType = 1;
            setSelectMode(true, R.color.approval_blue, "全选");
        });

        rightBtn.setOnClickListener(v -> {
            showNoConflictDialog();
        });

        // The label shows the next action: 全选 selects every row and becomes 取消全选, and the other
        // label clears every row.
        selectedAllBtn.setOnClickListener(v -> {
            String text = selectedAllBtn.getText().toString();
            listAdapter.changeCheckBoxSelected(TextUtils.equals("全选", text));
            selectedAllBtn.setText(TextUtils.equals("全选", text) ? "取消全选" : "全选");
        });
    }

    @Override
    public void approveFailed(String msg) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void approveSucceed(String msg) {
        if (suggestDialog != null)
            suggestDialog.dismiss();
        if (getActivity() != null) {
            // Success finishes the host activity with RESULT_OK and toasts the server's message.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        createLoadingDialog().dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    protected void releaseResources() {
        if (conflictPresenter != null)
            conflictPresenter.detach();
        if (approvalPresenter != null)
            approvalPresenter.detach();
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            approvalBean = (ApprovalBean) getArguments().getSerializable("intent_bean");
            isOurConflict = getArguments().getBoolean("intent_boolean_flag");
        } else
            approvalBean = new ApprovalBean();
    }

    @Override
    public void conflictFailed(String msg) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void conflictSucceed() {
        createLoadingDialog().dismiss();
        // A batch confirm (hasChanged false, actionType 0 or 1) resets the selection and refreshes
        // once. The one-click action (hasChanged true, actionType 2) refreshes once. A group check
        // refreshes only while actionType is still 2, because nothing resets actionType until a
        // tag button is pressed.
        if (!hasChanged) {
            resetSelection();
            onRefresh();
        }
        if (actionType == 2) {
            onRefresh();
        }
    }

    @Override
    protected void initViews() {
        onRefresh();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        conflictPresenter = new ConflictPresenter();
        conflictPresenter.attach(this);
        approvalPresenter = new ApprovePostPresenter();
        approvalPresenter.attach(this);
    }

    @Override
    protected BaseQuickAdapter<ApprovalConflictBean, BaseViewHolder> createAdapter() {
        // Rows are editable only while the status is 0 and the conflict is ours. isReadOnly is
        // computed here, so this must run before onRefreshSucceeded and initBottomView read it.
        isReadOnly = !(approvalBean.getStatus() == 0 && isOurConflict);

        listAdapter = new ApprovalConflictListAdapter(isReadOnly);
        return listAdapter;
    }
}
