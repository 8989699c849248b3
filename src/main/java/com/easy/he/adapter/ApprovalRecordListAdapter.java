/*
 * Binds one approval-history entry to a row with the handler, step, finish time in
 * RECORD_TIME_FORMAT and the handler's comment.
 */
package com.easy.he.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.ApprovalRecordBean;
import com.easy.he.view.SingleTitleContentView;

public class ApprovalRecordListAdapter extends BaseQuickAdapter<ApprovalRecordBean, BaseViewHolder> {

    public ApprovalRecordListAdapter() {
        super(R.layout.item_list_approval_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalRecordBean item) {
        ((SingleTitleContentView) helper.getView(R.id.itemcase_approval_recordname))
                .setContent(item.getAssigneeName());
        ((SingleTitleContentView) helper.getView(R.id.itemcase_approval_recordstage))
                .setContent(item.getTaskName());
        ((SingleTitleContentView) helper.getView(R.id.itemcase_approval_recordtime))
                .setContent(TimeUtils.milliseconds2String(item.getEndTime(), TimeUtils.RECORD_TIME_FORMAT));
        String opinion = item.getComment();
        // setGone shows a view only when its flag is true, so the opinion label and its text both
        // disappear when the comment is null or empty, and a recycled row never keeps an earlier
        // comment.
        helper.setGone(R.id.itemcase_approval_opinion_tv, !TextUtils.isEmpty(opinion))
                .setGone(R.id.itemcase_approval_opinion, !TextUtils.isEmpty(opinion))
                .setText(R.id.itemcase_approval_opinion, opinion);
    }
}
