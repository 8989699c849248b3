/*
 * Renders each case as a row with a status label and five fields: name, number, approval time in
 * APPROVE_TIME_FORMAT, handling lawyer and client.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.TimeUtils;
import com.easy.he.bean.CaseListBean;
import com.easy.he.view.SingleTitleContentView;

/**
 * 案件列表adapter
 */
public class CaseListAdapter extends BaseQuickAdapter<CaseListBean, BaseViewHolder> {

    public CaseListAdapter() {
        super(R.layout.item_list_case);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBean item) {
        // Codes 0 to 9 each map to a label, and any other code keeps this default, so a new status
        // shows as unknown until a case is added. Example: 6 gives "结案申请中" and 9 gives "已声明结案".
        String status = "未知状态";
        switch (item.getStatus()) {
            case 0:
                status = "待提交";
                break;
            case 1:
                status = "办案中";
                break;
            case 2:
                status = "已驳回";
                break;
            case 3:
                status = "撤案申请中";
                break;
            case 4:
                status = "已撤案";
                break;
            case 5:
                status = "审批中";
                break;
            case 6:
                status = "结案申请中";
                break;
            case 7:
                status = "已结案";
                break;
            case 8:
                status = "案件变更中";
                break;
            case 9:
                status = "已声明结案";
                break;
        }
        // Each content field below, including the formatted approval time, goes through
        // StringUtils.removeEmpty with "——" as its second argument, so changing that placeholder
        // means changing all five calls.
        helper.setText(R.id.itemcase_case_caseing_tv, status);
        ((SingleTitleContentView) helper.getView(R.id.itemcase_case_casename)).setContent(
                StringUtils.removeEmpty(item.getCaseName(), "——"));

        ((SingleTitleContentView) helper.getView(R.id.itemcase_case_no)).setContent(
                StringUtils.removeEmpty(item.getCaseNumber(), "——"));

        ((SingleTitleContentView) helper.getView(R.id.itemcase_case_time)).setContent(
                StringUtils.removeEmpty(TimeUtils.milliseconds2String(item.getApproveTime(), TimeUtils.APPROVE_TIME_FORMAT), "——"));


        ((SingleTitleContentView) helper.getView(R.id.itemcase_case_cmonitorer)).setContent(
                StringUtils.removeEmpty(item.getHandlingLawyerName(), "——"));

        ((SingleTitleContentView) helper.getView(R.id.itemcase_custerm_name)).setContent(
                StringUtils.removeEmpty(item.getClientName(), "——"));
    }
}
