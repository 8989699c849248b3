/*
 * Collects up to five case filters, two dates from pickers and three typed text fields, and passes
 * them to a listener when the query button is tapped. Each date is held as epoch milliseconds,
 * with 0 meaning not chosen. That rule lets isQueryEmpty reject a query with no filter and turns
 * an unset date into null for the listener. Both buttons close the form by popping the activity's
 * back stack, but the query button does so only when a listener is set.
 */
package com.easy.he.ui.app.settings.cases;

import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.app.ToastUtils;
import com.easy.mvp.base.view.BaseFragment;
import com.easy.view.ContentDisplayLayout;
import com.easy.view.ContentEditLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Date;

public class CaseQueryFragment extends BaseFragment {
    @BindView(R.id.layout_acceptTime)
    ContentDisplayLayout layoutAcceptTime;
    @BindView(R.id.layout_approveTime)
    ContentDisplayLayout layoutApproveTime;
    @BindView(R.id.layout_caseNumber)
    ContentEditLayout layoutCaseNumber;
    @BindView(R.id.layout_client)
    ContentEditLayout layoutClient;
    @BindView(R.id.layout_litigant)
    ContentEditLayout layoutLitigant;
    @BindView(R.id.cancelBtn)
    QMUIRoundButton cancelBtn;
    @BindView(R.id.queryBtn)
    QMUIRoundButton queryBtn;

    /**
     * 0 means no date picked yet; a picked date replaces it with Date.getTime().
     */
    private long approveTimeMillis = 0;
    private long acceptTimeMillis = 0;
    /**
     * Built on first tap and reused after that until the query button clears them.
     */
    private TimePickerView approveTimePicker;
    private TimePickerView acceptTimePicker;

    /**
     * The listener is used only when the picker is first built; on later calls the argument is
     * ignored and the first listener stays in effect. The type array turns on the first three of
     * six columns, and isCyclic lets the wheels wrap.
     */
    private TimePickerView getApproveTimePicker(TimePickerView.OnTimeSelectListener clickListener) {
        if (approveTimePicker == null) {
            approveTimePicker = new TimePickerView.Builder(getActivity(), clickListener)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("选择收案日期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .isCyclic(true)
                    .build()
            ;
        }

        return approveTimePicker;
    }

    private TimePickerView getAcceptTimePicker(TimePickerView.OnTimeSelectListener clickListener) {
        if (acceptTimePicker == null) {
            acceptTimePicker = new TimePickerView.Builder(getActivity(), clickListener)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("选择受理日期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .isCyclic(true)
                    .build()
            ;
        }

        return acceptTimePicker;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_query;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void loadInitialData() {

    }

    /**
     * True only when no date is picked and all three text fields are empty as judged by
     * StringUtils.isEmpty; one filled field is enough to allow a query.
     */
    private boolean isQueryEmpty() {
        return approveTimeMillis == 0
                && acceptTimeMillis == 0
                && StringUtils.isEmpty(layoutCaseNumber.getEditText())
                && StringUtils.isEmpty(layoutClient.getEditText())
                && StringUtils.isEmpty(layoutLitigant.getEditText())
                ;
    }

    @Override
    protected void initListeners() {
        layoutApproveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getApproveTimePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Keeps the raw millis for the query and shows them formatted with
                        // TimeUtils.DATE_FORMAT.
                        approveTimeMillis = date.getTime();
                        layoutApproveTime.setContent(TimeUtils.milliseconds2String(approveTimeMillis, TimeUtils.DATE_FORMAT));
                    }
                }).show();
            }
        });

        layoutAcceptTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAcceptTimePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        acceptTimeMillis = date.getTime();
                        layoutAcceptTime.setContent(TimeUtils.milliseconds2String(acceptTimeMillis, TimeUtils.DATE_FORMAT));
                    }
                }).show();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the form without calling the listener, so the list's current mode is
                // left unchanged.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no filter set, a toast is shown and the form stays open.
                if (isQueryEmpty()) {
                    ToastUtils.makeText("查询条件不能为空");
                    return;
                }

                if (queryListener != null) {
                    // Dates are sent as decimal strings of their millis, so 1700000000000 becomes
                    // "1700000000000", and unset dates as null; the text fields are passed as
                    // getEditText returns them.
                    queryListener.onQueryBtnClick(
                            approveTimeMillis == 0 ? null : String.valueOf(approveTimeMillis),
                            acceptTimeMillis == 0 ? null : String.valueOf(acceptTimeMillis),
                            layoutCaseNumber.getEditText(),
                            layoutClient.getEditText(),
                            layoutLitigant.getEditText()
                    );
                    // Dropping the pickers lets new ones, with fresh listeners, be built if this
                    // instance is shown again.
                    approveTimePicker = null;
                    acceptTimePicker = null;
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * Set by the host before the form is shown; while null, the query button still validates but
     * neither calls anything nor closes the form.
     */
    private CaseQueryFragment.OnQueryBtnClickListener queryListener;
    public interface OnQueryBtnClickListener {
        void onQueryBtnClick(String approveTime, String acceptTime, String caseNumber, String client, String litigant);
    }

    public void setOnQueryBtnClickListener(CaseQueryFragment.OnQueryBtnClickListener listener) {
        this.queryListener = listener;
    }
}
