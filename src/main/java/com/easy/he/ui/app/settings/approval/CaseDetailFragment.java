/*
 * Shows one approval item as a sectioned list and, for pending items, offers reject and approve
 * buttons. readArguments supplies the bean. initViews creates the presenter and adapter and
 * derives the collect-or-edit and highlight flags. loadInitialData shows a loading dialog and
 * fetches the sections. Each button opens a feedback dialog and then a confirm dialog before the
 * presenter posts the decision, and approveSucceed closes the host with RESULT_OK. A row's confirm
 * button calls a second endpoint and then hides itself. Both requests are tagged with their URL,
 * so a repeat call cancels the pending one and releaseResources cancels both.
 */
package com.easy.he.ui.app.settings.approval;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easy.app.ApprovePostPresenter;
import com.easy.app.ApproveView;
import com.easy.app.BeanCallback;
import com.easy.app.FeedbackDialogFragment;
import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.adapter.ApprovalCaseDetailListAdapter;
import com.easy.he.base.BaseDialogFragment;
import com.easy.he.bean.ApprovalBean;
import com.easy.he.bean.ApprovalCaseDetailBean;
import com.easy.he.bean.ApprovalCaseDetailInfoBean;
import com.easy.he.bean.ApprovalCaseDetailInfoOriginalBean;
import com.easy.he.bean.ApprovalCaseDetailOriginalBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used for case details
 */
public class CaseDetailFragment extends BaseDialogFragment implements ApproveView {
    private ApprovalCaseDetailListAdapter adapter;
    private ApprovalBean approvalBean;
    /**
     * True for collectCase or editCase items, except when the task key is conflictAgain; when
     * true, the bottom buttons never appear.
     */
    private boolean isCollectOrEdit = false;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.view_stub_bottom)
    ViewStub bottomView;
    /**
     * Kept in a field so approveSucceed can close it once the decision is posted.
     */
    private FeedbackDialogFragment suggestDialog;
    /**
     * Copied onto every section bean; true only for borrowingCase and closingCase processes.
     */
    private boolean isHighlight = false;
    private ApprovePostPresenter presenter;

    /**
     * Set by the host; it gates both the bottom buttons and the per-section right button.
     */
    private boolean booleanFlag;

    private void loadCaseDetails() {
        // Cancels any pending detail request with the same tag, so only the newest reply fills the
        // list.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.approveCaseInfoUrl);
        OkGo.<BaseObjectBean<List<ApprovalCaseDetailOriginalBean>>>get(UrlConfig.ProcessUrls.approveCaseInfoUrl)
                .tag(UrlConfig.ProcessUrls.approveCaseInfoUrl)
                .params("caseId", approvalBean.getCaseId())
                .params("processId", approvalBean.getProcessId())
                .params("userId", HeGlobal.getUserId())
                .execute(new BeanCallback<BaseObjectBean<List<ApprovalCaseDetailOriginalBean>>>() {
                    @Override
                    protected void onFailure(String msg) {
                        // Ends the loading state begun in loadInitialData, on failure as on
                        // success.
                        createLoadingDialog().dismiss();
                        ToastUtils.makeText(msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<ApprovalCaseDetailOriginalBean>>> response) {
                        List<ApprovalCaseDetailOriginalBean> dataBeans = response.body().getData();
                        // A null or empty data list skips mapping and shows the empty-data toast
                        // instead of clearing the list.
                        if (null != dataBeans && dataBeans.size() != 0) {
                            List<ApprovalCaseDetailBean> temp = new ArrayList<>();
                            // The whole mapping sits in one try block, and replaceData runs after
                            // the catch. If the third section throws, for example because its rows
                            // or its title are null (a switch on a null String throws), the first
                            // two sections are still shown.
                            try {
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    final ApprovalCaseDetailOriginalBean detailOriginalBean = dataBeans.get(i);
                                    ApprovalCaseDetailBean bean = new ApprovalCaseDetailBean();
                                    bean.setTitle(detailOriginalBean.getTitle());
                                    bean.setHighlight(isHighlight);
                                    bean.setIconRes(getIconResForTitle(detailOriginalBean.getTitle()));

                                    List<ApprovalCaseDetailInfoBean> infoBeans = new ArrayList<>();
                                    boolean showRightBtn = false;
                                    for (ApprovalCaseDetailInfoOriginalBean infoOriginalBeans : detailOriginalBean.getData()) {
                                        ApprovalCaseDetailInfoBean infoBean = new ApprovalCaseDetailInfoBean();
                                        // Each row maps its subtitle to the key, getAjlx to the
                                        // value and getGmc to the before field.
                                        infoBean.setKey(infoOriginalBeans.getSubTitle());
                                        infoBean.setValue(infoOriginalBeans.getAjlx());
                                        infoBean.setBefore(infoOriginalBeans.getGmc());
                                        final String actiondata = infoOriginalBeans.getActiondata();
                                        // Only rows that carry action data get it and the blue
                                        // text color; other rows keep the adapter's default color.
                                        if (!TextUtils.isEmpty(actiondata)) {
                                            infoBean.setActionData(actiondata);
                                            infoBean.setTextColor(R.color.approval_blue);
                                        }
                                        // This is set once per row on the section, and stays true
                                        // once any row qualifies. The right button shows only for a
                                        // closingCase task with booleanFlag set, when a row's value
                                        // is "未确认".
                                        showRightBtn = showRightBtn || (TextUtils.equals("closingCase", approvalBean.getTaskKey()) && booleanFlag && TextUtils.equals("未确认", infoOriginalBeans.getAjlx()));
                                        bean.setShowRightBtn(showRightBtn);
                                        infoBeans.add(infoBean);
                                    }
                                    bean.setInfo(infoBeans);
                                    temp.add(bean);
                                }
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }
                            // replaceData swaps the whole list, so a reload replaces the sections
                            // rather than appending to them.
                            adapter.replaceData(temp);
                            createLoadingDialog().dismiss();
                        } else {
                            createLoadingDialog().dismiss();
                            ToastUtils.makeText("请求数据为空");
                        }
                    }
                });
    }

    private void showSuggestDialog(boolean isApprove) {
        // The dialog is keyed by the process key for closingCase items and by the task key for all
        // others.
        suggestDialog = FeedbackDialogFragment.newInstance(
                TextUtils.equals("closingCase", approvalBean.getProcessKey()) ? approvalBean.getProcessKey() : approvalBean.getTaskKey());
        suggestDialog.show(getChildFragmentManager(), "SuggestDialogFragment");
        // The decision is posted only after the feedback dialog and then the confirm dialog;
        // isApprove selects pass or not pass, and the reply arrives in approveSucceed or
        // approveFailed.
        suggestDialog.setOnConfirmBtnClickListener(suggestion -> {
            // 审批需要二次确认
            showConfirmDialog("确定要提交吗？", () -> {
                createLoadingDialog().show();
                if (isApprove) {
                    presenter.approvePass(approvalBean.getTaskId(), suggestion);
                } else {
                    presenter.approveNotPass(approvalBean.getTaskId(), suggestion);
                }
            });
        });
    }

    /**
     * Uses the same argument keys that readArguments reads back.
     */
    public static CaseDetailFragment newInstance(ApprovalBean approvalBean, boolean booleanFlag) {
        CaseDetailFragment fragment = new CaseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", approvalBean);
        bundle.putBoolean("intent_boolean_flag", booleanFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void confirmElectronicCopy(int position) {
        // position is the clicked section; on success the adapter hides that section's confirm
        // button, and on failure the button stays so the user can try again.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.confirmCaseUrl);
        OkGo.<BaseObjectBean<String>>get(UrlConfig.ProcessUrls.confirmCaseUrl)
                .tag(UrlConfig.ProcessUrls.confirmCaseUrl)
                .params("caseId", approvalBean.getCaseId())
                .params("userId", HeGlobal.getUserId())
                .execute(new BeanCallback<BaseObjectBean<String>>() {
                    @Override
                    protected void onFailure(String msg) {
                        createLoadingDialog().dismiss();
                        ToastUtils.makeText(msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        adapter.hideConfirmBtn(position);
                        createLoadingDialog().dismiss();
                    }
                });
    }

    /**
     * 获取标题对应的图标
     */
    private int getIconResForTitle(String title) {
        // Works in two steps, from title to index and from index to drawable. For example, "附件"
        // gives 11 and the attachment icon. Index 1 and any unknown title (-1) both fall to the
        // default info icon, and indexes 3 and 4 share the lawyer icon.
        int index;
        switch (title) {
            case "收案办理律师":
                index = 4;
                break;
            case "收费超限信息":
                index = 7;
                break;
            case "附件":
                index = 11;
                break;
            case "发起申请基本信息":
                index = 0;
                break;
            case "其他信息":
                index = 6;
                break;
            case "借阅申请":
                index = 10;
                break;
            case "办理律师":
                index = 3;
                break;
            case "受理信息":
                index = 2;
                break;
            case "基本信息":
                index = 1;
                break;
            case "归档信息":
                index = 12;
                break;
            case "撤案信息":
                index = 8;
                break;
            case "收费信息":
                index = 5;
                break;
            case "档案信息":
                index = 9;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return R.drawable.ic_case_apply;
            case 2:
                return R.drawable.ic_case_accept;
            case 3:
            case 4:
                return R.drawable.ic_case_lawyer;
            case 5:
                return R.drawable.ic_case_fee;
            case 6:
                return R.drawable.ic_case_other;
            case 7:
                return R.drawable.ic_case_fee_over;
            case 8:
                return R.drawable.ic_case_cancel;
            case 9:
                return R.drawable.ic_case_file;
            case 10:
                return R.drawable.ic_case_borrow;
            case 11:
                return R.drawable.ic_case_attachment;
            case 12:
                return R.drawable.ic_case_closing;
            default:
                return R.drawable.ic_case_info;
        }
    }

    private void initBottomButtons() {
        // Buttons appear only for a pending item (status 0) that is not collect-or-edit and whose
        // flag is set.
        if (approvalBean.getStatus() != 0 || isCollectOrEdit) {
            return;
        }
        if (!booleanFlag) {
            return;
        }
        // A ViewStub can be inflated only once; a second call throws. This runs only once, from
        // initOther.
        View view = bottomView.inflate();
        TextView tvResubmit = view.findViewById(R.id.leftBtn);
        TextView tvSubmit = view.findViewById(R.id.rightBtn);
        // The process key must be non-null here, since a switch on a null String throws; other
        // keys keep the layout's own button text.
        switch (approvalBean.getProcessKey()) {
            case "cancelCase":
                // 撤案申请按钮
                tvResubmit.setText("驳回");
                tvSubmit.setText("同意");
                break;
            case "borrowingCase":
                tvResubmit.setText("驳回");
                tvSubmit.setText("通过");
                break;
            case "closingCase":
                tvResubmit.setText("驳回");
                tvSubmit.setText("归档");
                break;
        }
        // 利冲对比结果中再次进行利冲的情况
        if (TextUtils.equals(approvalBean.getTaskKey(), "conflictAgain")) {
            tvResubmit.setText("驳回");
            tvSubmit.setText("提交");
        }
        tvResubmit.setOnClickListener(v -> showSuggestDialog(false));
        tvSubmit.setOnClickListener(v -> showSuggestDialog(true));
    }

    @Override
    protected void initListeners() {
        // Only clicks on confirmBtn act; clicks on other children, and clicks on a null item, do
        // nothing.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            final ApprovalCaseDetailBean bean = (ApprovalCaseDetailBean) adapter.getItem(position);
            if (null == bean) {
                return;
            }
            if (R.id.confirmBtn == view.getId()) {
                showConfirmDialog("是否确认电子卷宗？", () -> {
                    createLoadingDialog().show();
                    confirmElectronicCopy(position);
                });
            }
        });
    }

    @Override
    public void approveFailed(String error) {
        // The feedback dialog stays open, so the user can submit again.
        createLoadingDialog().dismiss();
        ToastUtils.makeText(error);
    }

    @Override
    public void approveSucceed(String msg) {
        // The dialog closes before the host finishes, and the host returns RESULT_OK to its
        // caller.
        if (suggestDialog != null) {
            suggestDialog.dismiss();
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        createLoadingDialog().dismiss();
        ToastUtils.makeText("提交成功");
    }

    @Override
    protected void releaseResources() {
        // Cancels both tagged requests this fragment can have pending.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.approveCaseInfoUrl);
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.confirmCaseUrl);
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_detail;
    }

    @Override
    protected void readArguments() {
        // Missing arguments give an empty bean with the flag left false.
        if (getArguments() != null) {
            approvalBean = (ApprovalBean) getArguments().getSerializable("intent_bean");
            booleanFlag = getArguments().getBoolean("intent_boolean_flag");
        } else {
            approvalBean = new ApprovalBean();
        }
    }

    @Override
    protected void loadInitialData() {
        // The dialog shown here is dismissed in every branch of loadCaseDetails' callback.
        createLoadingDialog().show();
        loadCaseDetails();
    }

    @Override
    protected void initViews() {
        // initListeners and loadCaseDetails use the adapter created here, and the presenter is
        // attached so approve results reach this fragment.
        presenter = new ApprovePostPresenter();
        presenter.attach(this);
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.setHasFixedSize(true);
        adapter = new ApprovalCaseDetailListAdapter();
        adapter.setEmptyView(R.layout.layout_empty_view, getContainer());
        rvDetail.setAdapter(adapter);
        // Example: processKey "editCase" with taskKey "conflictAgain" gives false, so the bottom
        // buttons can still appear.
        isCollectOrEdit = (TextUtils.equals("collectCase", approvalBean.getProcessKey())
                || TextUtils.equals("editCase", approvalBean.getProcessKey()))
                && !TextUtils.equals(approvalBean.getTaskKey(), "conflictAgain");
        isHighlight = TextUtils.equals(approvalBean.getProcessKey(), "borrowingCase")
                || TextUtils.equals(approvalBean.getProcessKey(), "closingCase");
    }

    @Override
    protected void initOther() {
        // Runs the bottom-button setup, which inflates the stub at most once.
        initBottomButtons();
    }
}
