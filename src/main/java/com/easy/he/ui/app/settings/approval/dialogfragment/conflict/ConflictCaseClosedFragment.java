/*
 * Collects a closing time, a case result and a closing report, posts them to the force-close
 * endpoint, then runs a case check on the parent id. The confirm button checks the three inputs,
 * shows a loading dialog and calls submitClosing; if the post fails, the dialog closes and the
 * server message is shown. After a successful post, presenter.check(parentId, 0) is called. The
 * CaseCheckView callbacks then finish the flow: notEnd notifies the registered listener and pops
 * the back stack, end asks the fragment tagged ConflictDialogFragment to end the conflict, and
 * checkFailed shows the reason, each of them closing the loading dialog first.
 */
package com.easy.he.ui.app.settings.approval.dialogfragment.conflict;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.easy.app.BeanCallback;
import com.easy.app.CaseCheckPresenter;
import com.easy.app.CaseCheckView;
import com.easy.app.OnConflictEndListener;
import com.easy.app.OnItemRemoveListener;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.app.ToastUtils;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.view.TitleContentInputView;
import com.easy.he.view.TitleSelectionView;
import com.easy.he.base.BaseDialogFragment;
import com.easy.mvp.base.model.BaseObjectBean;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ConflictCaseClosedFragment extends BaseDialogFragment implements CaseCheckView {

    /**
     * parent_id is the id later passed to the case check; id is sent as caseIds in the closing
     * request.
     */
    public static ConflictCaseClosedFragment newInstance(String parent_id, String id) {
        ConflictCaseClosedFragment fragment = new ConflictCaseClosedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_parent_id", parent_id);
        bundle.putString("intent_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.timeView)
    TitleSelectionView timeView;
    @BindView(R.id.detailResultView)
    TitleSelectionView detailResultView;
    @BindView(R.id.reportView)
    TitleContentInputView reportView;
    @BindView(R.id.confirmBtn)
    QMUIRoundButton confirmBtn;

    private String parentId;

    private String id;

    private CaseCheckPresenter presenter;

    private TimePickerView timePicker;

    /**
     * 0 means no time has been picked yet; the picker callback sets it to the chosen date in
     * milliseconds.
     */
    private long closingTime = 0L;

    /**
     * -1 means no result has been picked; otherwise it holds 1 to 5, matching the positions in
     * RESULT_OPTIONS.
     */
    private int judgeResult = -1;

    /**
     * The order matters, because an entry's position plus one is the judgeResult sent to the
     * server.
     */
    private static final String[] RESULT_OPTIONS = {"调解", "判决", "撤诉", "裁决", "其他"};

    private QMUIDialog resultDialog;

    private OnItemRemoveListener uiListener;

    @Override
    protected void initListeners() {
        timeView.setOnSelectionClickListener(this::showTimePicker);
        detailResultView.setOnSelectionClickListener(this::showResultDialog);
        confirmBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View v) {
                // The checks run in the order time, result, report, and the first missing value
                // stops the submit with its own toast.
                if (closingTime == 0L) {
                    ToastUtils.makeText("请选择结案时间");
                    return;
                }

                if (judgeResult == -1) {
                    ToastUtils.makeText("请选择案件处理结果");
                    return;
                }

                String closingReport = reportView.getContent();
                if (TextUtils.isEmpty(closingReport)) {
                    ToastUtils.makeText("请输入结案报告");
                    return;
                }

                // Dismissed by onFailure, or after a successful post by notEnd, end or
                // checkFailed.
                createLoadingDialog().show();
                submitClosing(closingReport);
            }
        });
    }

    private void showTimePicker() {
        // The picker is built on first use and reused on later taps.
        if (null == timePicker) {
            // The type array shows year, month, day, hour and minute columns without seconds; the
            // callback keeps the raw milliseconds for the request and shows the date formatted.
            timePicker = new TimePickerView.Builder(getContext(), (date, v) -> {
                        closingTime = date.getTime();
                        timeView.setContent(TimeUtils.milliseconds2String(date.getTime(), TimeUtils.DATE_FORMAT));
                    })
                    .isDialog(true)
                    .setType(new boolean[]{true,true,true,true,true,false}).build();
        }
        timePicker.show();
    }

    private void showResultDialog() {
        if (null == resultDialog) {
            resultDialog = new QMUIDialog.MenuDialogBuilder(getContext()).setTitle("案件处理结果")
                    .addItems(RESULT_OPTIONS, (dialog, index) -> {
                        // judge results are numbered from 1
                        judgeResult = index + 1;
                        // Example: choosing the third entry, index 2, sets judgeResult to 3 and
                        // shows that option's text.
                        detailResultView.setContent(RESULT_OPTIONS[index]);
                        dialog.dismiss();
                    }).create();
        }
        resultDialog.show();
    }

    private void submitClosing(String closingReport) {
        // Cancels any pending closing request with the same tag, so a repeated submit leaves only
        // the newest request running.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.forceCloseCaseUrl);
        OkGo.<BaseObjectBean<String>>post(UrlConfig.ProcessUrls.forceCloseCaseUrl)
                .tag(UrlConfig.ProcessUrls.forceCloseCaseUrl)
                .params("caseIds", id)
                .params("userId", HeGlobal.getUserId())
                .params("closingTime", closingTime)
                .params("closingReport", closingReport)
                .params("judgeResult", judgeResult)
                .execute(new BeanCallback<BaseObjectBean<String>>() {
                    @Override
                    protected void onFailure(String message) {
                        createLoadingDialog().dismiss();
                        ToastUtils.makeText(message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        // The check runs on the parent id, not on the id of the case being closed.
                        presenter.check(parentId, 0);
                    }
                });
    }

    @Override
    protected void initPresenter() {
        presenter = new CaseCheckPresenter();
        presenter.attach(this);
    }

    @Override
    protected void detachPresenter() {
        // Cancelling the tag stops a late closing response from calling back into a fragment whose
        // presenter has been detached.
        OkGo.getInstance().cancelTag(UrlConfig.ProcessUrls.forceCloseCaseUrl);
        if (null != presenter) {
            presenter.detach();
        }
    }

    @Override
    protected void readArguments() {
        if (getArguments() != null) {
            parentId = getArguments().getString("intent_parent_id");
            id = getArguments().getString("intent_id");
        }
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_conflict_case_closed;
    }

    @Override
    public void notEnd() {
        createLoadingDialog().dismiss();
        ToastUtils.makeText("提交成功");
        // Without a fragment manager, nothing is removed or popped, although the toast has already
        // been shown.
        if (getFragmentManager() != null) {
            if (null != uiListener) {
                uiListener.onItemRemove();
            }
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void end() {
        createLoadingDialog().dismiss();
        ToastUtils.makeText("提交成功");
        if (null != getActivity()) {
            // The fragment found under this tag must implement OnConflictEndListener, otherwise
            // the cast throws ClassCastException.
            OnConflictEndListener dialogFragment = (OnConflictEndListener)
                    getActivity().getSupportFragmentManager().findFragmentByTag("ConflictDialogFragment");
            if (null != dialogFragment) {
                dialogFragment.endConflict();
            }
        }
    }

    @Override
    public void checkFailed(String reason) {
        createLoadingDialog().dismiss();
        ToastUtils.makeText(reason);
    }

    /**
     * Registers the callback that notEnd calls before popping this fragment; it may stay null, and
     * notEnd then skips it.
     */
    public void setOnConflictUiListener(OnItemRemoveListener uiListener) {
        this.uiListener = uiListener;
    }
}
