/*
 * Shows each lawyer's name next to the amount allocated to that lawyer.
 */
package com.easy.he.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.AlloCationBean;

/**
 * 律师分配金额列表
 */
public class CaseInvoiceCostAdapter extends BaseQuickAdapter<AlloCationBean, BaseViewHolder> {

    public CaseInvoiceCostAdapter() {
        super(R.layout.item_list_case_alloecation);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlloCationBean item) {
        helper.setText(R.id.tv_name, item.getLawyerName());
        // Appending an empty string turns the amount into text before it reaches setText.
        helper.setText(R.id.case_rmb_count, item.getAllocationAmount() + "");
    }
}
