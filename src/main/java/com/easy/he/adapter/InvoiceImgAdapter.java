package com.easy.he.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.he.bean.CaseInvoiceImgBean;

public class InvoiceImgAdapter extends BaseQuickAdapter<CaseInvoiceImgBean, BaseViewHolder> {
    public InvoiceImgAdapter() {
        super(2131492994);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaseInvoiceImgBean caseInvoiceImgBean) {
        // Both ids must stay registered so that InvoiceImgClickListener receives delete and view
        // taps.
        baseViewHolder.addOnClickListener(2131296558);
        baseViewHolder.addOnClickListener(2131296567);
        // This is a case-insensitive suffix check: "A.JPG" and "b.jpeg" load the path, and any
        // other path loads an empty string. A null path throws.
        if (caseInvoiceImgBean.getImgPath().toLowerCase().endsWith("jpg") || caseInvoiceImgBean.getImgPath().toLowerCase().endsWith("jpeg") || caseInvoiceImgBean.getImgPath().toLowerCase().endsWith("png")) {
            ImageLoader2.loadImagePic(baseViewHolder.itemView.getContext(), caseInvoiceImgBean.getImgPath(), (ImageView) baseViewHolder.getView(2131296567));
        } else {
            ImageLoader2.loadImagePic(baseViewHolder.itemView.getContext(), "", (ImageView) baseViewHolder.getView(2131296567));
        }
    }
}
