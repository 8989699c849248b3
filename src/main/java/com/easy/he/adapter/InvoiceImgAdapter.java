/*
 * Binds one invoice image tile and registers its delete and image views, so their taps reach the
 * child-click listener that InvoiceAdapter sets.
 */
package com.easy.he.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.ImageLoader2;
import com.easy.app.R;
import com.easy.he.bean.CaseInvoiceImgBean;

public class InvoiceImgAdapter extends BaseQuickAdapter<CaseInvoiceImgBean, BaseViewHolder> {
    public InvoiceImgAdapter() {
        super(R.layout.item_list_invoice_img);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaseInvoiceImgBean caseInvoiceImgBean) {
        baseViewHolder.addOnClickListener(R.id.iv_delete);
        baseViewHolder.addOnClickListener(R.id.iv_img);
        // The path must be non-null. Matching is case-insensitive on the path's ending, so
        // "scan.JPG" has its image loaded, while "scan.pdf" is passed to the loader as an empty
        // path.
        if (caseInvoiceImgBean.getImgPath().toLowerCase().endsWith("jpg") || caseInvoiceImgBean.getImgPath().toLowerCase().endsWith("jpeg") || caseInvoiceImgBean.getImgPath().toLowerCase().endsWith("png")) {
            ImageLoader2.loadImagePic(baseViewHolder.itemView.getContext(), caseInvoiceImgBean.getImgPath(), (ImageView) baseViewHolder.getView(R.id.iv_img));
        } else {
            ImageLoader2.loadImagePic(baseViewHolder.itemView.getContext(), "", (ImageView) baseViewHolder.getView(R.id.iv_img));
        }
    }
}
