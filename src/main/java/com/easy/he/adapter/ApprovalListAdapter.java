/*
 * Fills each approval row with the starter, case name, request type, current step, case number,
 * firm and start time. It adds a status badge and, for closing requests, an e-file confirmation
 * badge. The actionType given to the constructor picks the action button's label, and the button
 * shows only for pending items. The private helpers turn actionType and the status code into text
 * and colour pairs.
 */
package com.easy.he.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.ApprovalBean;
import com.easy.he.global.HeGlobal;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 审批流程列表adapter
 **/
public class ApprovalListAdapter extends BaseQuickAdapter<ApprovalBean, BaseViewHolder> {
    /**
     * 1 labels the button for approving and 2 for cancelling the request; any other value leaves
     * the label empty and the button hidden.
     */
    private int actionType;

    public ApprovalListAdapter(int actionType) {
        super(R.layout.item_list_approval1);
        this.actionType = actionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalBean item) {
        ImageLoader2.loadImageHead(mContext, item.getUpdatedImg(), (ImageView) helper.getView(R.id.iv_head));
        // The button becomes a child click target, so its taps reach the adapter's item-child
        // listener rather than the row. The case number line shows only for "collectCase", and the
        // starter reads "我" when the owner is the current user.
        helper.addOnClickListener(R.id.itemapproval_agree_qmb)
                .setGone(R.id.itemcase_case, !TextUtils.equals("collectCase", item.getProcessKey()))
                .setText(R.id.itemapproval_start, (TextUtils.equals(item.getOwner(), HeGlobal.getUserId()) ?
                        "我" : item.getUpdatedName()) + "发起的审批")
                .setText(R.id.tv_name, "案件名称：" + "\n" + item.getCaseName())
                .setText(R.id.caseapproval_applyname, "申请类型：" + item.getProcessName())
                .setText(R.id.itemcase_case_fu_n, "流程环节：" + item.getTaskName())
                .setText(R.id.itemcase_case, "案件编号：" + item.getCaseNumber())
                .setText(R.id.itemcase_law, "所属律所：" + item.getLawyerOfficeName())
                .setText(R.id.tv_time, "发起时间：" + TimeUtils.milliseconds2String(item.getStartTime()));
        QMUIRoundButton btn = helper.getView(R.id.itemapproval_agree_qmb);
        btn.setText(getActionLabel(actionType));
        // Example: status 0 with actionType 2 shows "取消申请"; status 1, or actionType 0, hides the
        // button.
        boolean showBtn = item.getStatus() == 0 && (actionType == 1 || actionType == 2);
        btn.setVisibility(showBtn ? View.VISIBLE : View.GONE);
        // Index 0 holds the text colour and index 1 the background colour, both resource ids
        // resolved through ContextCompat below.
        int[] statusColor = getStatusColors(item.getStatus());

        TextView tvState = helper.getView(R.id.itemcase_caseing_tv);
        tvState.setText(getStatusText(item.getStatus()));
        tvState.setTextColor(ContextCompat.getColor(mContext, statusColor[0]));
        tvState.setBackgroundColor(ContextCompat.getColor(mContext, statusColor[1]));

        TextView digitalTV = helper.getView(R.id.itemapproval_digital);
        // Only "closingCase" requests show this badge; isConfirm 1 means confirmed, and any other
        // value shows as unconfirmed in grey.
        if (TextUtils.equals("closingCase", item.getProcessKey())) {
            digitalTV.setText(item.getIsConfirm() == 1 ? "电子卷宗已确认" : "电子卷宗未确认");
            digitalTV.setTextColor(ContextCompat.getColor(mContext, item.getIsConfirm() == 1 ? R.color.green_4CAF50 : R.color.grey_60));
            digitalTV.setBackgroundColor(ContextCompat.getColor(mContext, item.getIsConfirm() == 1 ? R.color.green_722_10 : R.color.grey_721_10));
            digitalTV.setVisibility(View.VISIBLE);
        } else {
            digitalTV.setVisibility(View.GONE);
        }
    }

    private String getActionLabel(int actionType) {
        switch (actionType) {
            case 1:
                return "审批";
            case 2:
                return "取消申请";
            default:
                return "";
        }
    }

    /**
     * Status 3, like any code outside 0 to 2, gets the blue default pair.
     */
    private int[] getStatusColors(int status) {
        int[] colors = new int[2];
        switch (status) {
            case 0:  //审批中
                colors[0] = R.color.orange_FF9800;
                colors[1] = R.color.orange_721_10;
                break;
            case 1:  //通过
                colors[0] = R.color.green_4CAF50;
                colors[1] = R.color.green_722_10;
                break;
            case 2:  //被驳回
                colors[0] = R.color.grey_60;
                colors[1] = R.color.grey_721_10;
                break;
            default:
                colors[0] = R.color.blue_2196F3;
                colors[1] = R.color.blue_721_10;
        }
        return colors;
    }

    private String getStatusText(int status) {
        switch (status) {
            case 0:  //审批中
                return "审批中";
            case 1:  //通过
                return "通过";
            case 2:  //被驳回
                return "驳回";
            case 3:  //取消
                return "取消";
            // Unknown codes give an empty badge text, while getStatusColors still paints it blue.
            default:
                return "";
        }
    }

}
