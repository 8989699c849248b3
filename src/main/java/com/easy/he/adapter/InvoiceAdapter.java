/*
 * Binds one invoice cost record per row: its date, amount, a four-column grid of its images and a
 * flat list of its cost allocations. Each bind builds fresh inner adapters and an
 * InvoiceImgClickListener that captures this row's bean, holder and image adapter, so a delete
 * started from a tile updates this row. Taps on the camera icon go to this adapter's own
 * child-click listener.
 */
package com.easy.he.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.he.bean.AlloCationBean;
import com.easy.he.bean.CaseCostBean;
import com.easy.he.bean.CaseInvoiceCostBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<CaseCostBean, BaseViewHolder> {
    /**
     * Assigned by InvoiceImgClickListener each time a delete dialog is shown, so it holds the most
     * recent one.
     */
    MaterialDialog deleteDialog;
    /**
     * The pattern gives year, month and day, each followed by its Chinese unit character, with no
     * time of day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public InvoiceAdapter() {
        super(R.layout.item_list_invoice);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaseCostBean caseCostBean) {
        Date date = new Date(caseCostBean.getUpdatedAt());
        baseViewHolder.setText(R.id.tv_time, "时间:" + this.dateFormat.format(date));
        baseViewHolder.setText(R.id.tv_money, "发票金额:" + caseCostBean.getAmount() + "元");
        RecyclerView recyclerView = baseViewHolder.itemView.findViewById(R.id.rv_image);
        RecyclerView recyclerView2 = baseViewHolder.itemView.findViewById(R.id.rv_lawyer);
        BaseQuickAdapter<AlloCationBean, BaseViewHolder> caseInvoiceCostAdapter = new CaseInvoiceCostAdapter();
        InvoiceImgAdapter invoiceImgAdapter = new InvoiceImgAdapter();
        baseViewHolder.addOnClickListener(R.id.iv_camera);
        invoiceImgAdapter.setOnItemChildClickListener(new InvoiceImgClickListener(this, caseCostBean, invoiceImgAdapter, baseViewHolder));
        recyclerView.setLayoutManager(new GridLayoutManager(baseViewHolder.itemView.getContext(), 4));
        recyclerView.setAdapter(invoiceImgAdapter);
        invoiceImgAdapter.replaceData(caseCostBean.getImgList());
        recyclerView2.setLayoutManager(new LinearLayoutManager(baseViewHolder.itemView.getContext()));
        recyclerView2.setAdapter(caseInvoiceCostAdapter);
        if (caseCostBean.getCostList() != null) {
            // Each cost's allocation list is appended in order, so the lawyer list shows the
            // allocations of all costs as one list; a null cost list leaves it empty.
            for (int i = 0; i < caseCostBean.getCostList().size(); i++) {
                caseInvoiceCostAdapter.addData(((CaseInvoiceCostBean) caseCostBean.getCostList().get(i)).getAllocationList());
            }
        }
        List<CaseInvoiceCostBean> costList = caseCostBean.getCostList();
        // Both header labels use the same test and are shown only when there is at least one cost.
        baseViewHolder.setVisible(R.id.tv_name_header, costList != null && !costList.isEmpty());
        boolean z = false;
        if (costList != null && !costList.isEmpty()) {
            z = true;
        }
        baseViewHolder.setVisible(R.id.tv_cost_header, z);
    }
}
