/*
 * Shows closed cases one per row: case name, number, handling lawyer, client, opposing party,
 * closing time and filing time, starting from the list given to the constructor.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.TimeUtils;
import com.easy.he.bean.CaseListBean;
import com.easy.he.view.SingleTitleContentView;

import java.util.List;

public class CaseClosedListAdapter extends BaseQuickAdapter<CaseListBean, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data at once, so the rows can show without a later data
     * call.
     */
    public CaseClosedListAdapter(List<CaseListBean> list) {
        super(R.layout.item_list_case_closed, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseListBean item) {
        ((SingleTitleContentView) helper.getView(R.id.itemcase_case_casename)).setContent(item.getCaseName());
        ((SingleTitleContentView) helper.getView(R.id.itemcase_case_no)).setContent(item.getCaseNumber());
        ((SingleTitleContentView) helper.getView(R.id.itemcase_case_cmonitorer)).setContent(item.getHandlingLawyerName());
        ((SingleTitleContentView) helper.getView(R.id.itemcase_custerm_name)).setContent(item.getClientName());
        ((SingleTitleContentView) helper.getView(R.id.itemcase_custerm_antherWin)).setContent(item.getOtherLitigantName());
        ((SingleTitleContentView) helper.getView(R.id.itemcase_casefile)).setContent(
                TimeUtils.milliseconds2String(item.getClosingTime()));
        ((SingleTitleContentView) helper.getView(R.id.itemcase_litigation)).setContent(
                TimeUtils.milliseconds2String(item.getFilingTime()));

        // Registers the digitized-files area as a child click target, so taps on it go to the
        // adapter's item-child click listener with the row position instead of to the row click.
        helper.addOnClickListener(R.id.itemcase_digitized_files_group);
    }


}
