/*
 * Binds case summaries into list rows: the title, client, case number, status text and handling
 * lawyer. The opinion badges depend on the mode fixed in the constructor. When showOpinion is
 * true, both the case opinion and our own opinion are shown. When it is false, only the case
 * opinion is shown. An empty opinion shows 未操作 in grey, and any other opinion is shown in orange.
 */
package com.easy.he.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.CaseListBean;
import com.easy.he.view.SingleTitleContentView;

public class ApprovalCaseListAdapter extends BaseQuickAdapter<CaseListBean, BaseViewHolder> {
    /**
     * Set once in the constructor, with no setter, so the badge mode stays fixed for this
     * adapter's lifetime.
     */
    private boolean showOpinion;

    public ApprovalCaseListAdapter(boolean showOpinion) {
        super(R.layout.item_approval_case_list);
        this.showOpinion = showOpinion;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBean item) {
        // The status code from the bean is turned into display text by getStatusText before it is
        // shown.
        helper.setText(R.id.tvTitle, item.getCaseName());
        ((SingleTitleContentView) helper.getView(R.id.stcv_client)).setContent(item.getClientName());
        ((SingleTitleContentView) helper.getView(R.id.stcv_case_no)).setContent(item.getCaseNumber());
        ((SingleTitleContentView) helper.getView(R.id.stcv_status)).setContent(getStatusText(item.getStatus()));
        ((SingleTitleContentView) helper.getView(R.id.stcv_lawyer)).setContent(item.getHandlingLawyerName());
        TextView tvOpinion = helper.getView(R.id.tv_opinion);
        TextView tvOurOpinion = helper.getView(R.id.tv_our_opinion);
        // In this mode the case opinion is always orange and never falls back to 未操作, even when it
        // is empty. Only our own opinion gets the grey fallback.
        if (showOpinion) {
            tvOpinion.setVisibility(View.VISIBLE);
            tvOurOpinion.setVisibility(View.VISIBLE);
            tvOpinion.setText(item.getOpinion());
            tvOpinion.setTextColor(ContextCompat.getColor(mContext, R.color.approval_orange));
            tvOpinion.setBackgroundColor(ContextCompat.getColor(mContext, R.color.approval_orange_bg));
            String ourOpinion = item.getOurOpinion();
            boolean isEmptyOurOpinion = TextUtils.isEmpty(ourOpinion);
            // Text, text color and background are all chosen from the same emptiness check, so
            // they always change together.
            tvOurOpinion.setText(!isEmptyOurOpinion ? ourOpinion : "未操作");
            tvOurOpinion.setTextColor(ContextCompat.getColor(mContext, !isEmptyOurOpinion ? R.color.approval_orange : R.color.approval_grey));
            tvOurOpinion.setBackgroundColor(ContextCompat.getColor(mContext, !isEmptyOurOpinion ? R.color.approval_orange_bg : R.color.approval_grey_bg));
        } else {
            // tvOurOpinion is hidden with GONE, so it takes no space in this mode.
            tvOpinion.setVisibility(View.VISIBLE);
            tvOurOpinion.setVisibility(View.GONE);
            String opinion = item.getOpinion();
            boolean isEmptyOpinion = TextUtils.isEmpty(opinion);
            tvOpinion.setText(!isEmptyOpinion ? opinion : "未操作");
            tvOpinion.setTextColor(ContextCompat.getColor(mContext, !isEmptyOpinion ? R.color.approval_orange : R.color.approval_grey));
            tvOpinion.setBackgroundColor(ContextCompat.getColor(mContext, !isEmptyOpinion ? R.color.approval_orange_bg : R.color.approval_grey_bg));
        }
    }

    /**
     * Maps the status codes 0 to 9 to their labels. For example, 5 gives 审批中 and 9 gives 已结案. Any
     * other value, including a negative one, gives the dash placeholder.
     */
    private String getStatusText(int status) {
        String statusText;
        switch (status) {
            case 0:
                statusText = "待提交";
                break;
            case 1:
                statusText = "办案中";
                break;
            case 2:
                statusText = "已驳回";
                break;
            case 3:
                statusText = "撤案申请中";
                break;
            case 4:
                statusText = "已撤案";
                break;
            case 5:
                statusText = "审批中";
                break;
            case 6:
                statusText = "归档申请中";
                break;
            case 7:
                statusText = "已归档";
                break;
            case 8:
                statusText = "案件变更中";
                break;
            case 9:
                statusText = "已结案";
                break;
            default:
                statusText = "——";
                break;
        }
        return statusText;
    }
}
