/*
 * Handles taps on a tile's delete and image views for one invoice row. The delete view opens a
 * confirm dialog whose positive action is a DeleteConfirmListener for the tapped position. The
 * image view opens PicActivity on the image's full URL. DeleteConfirmListener and
 * DeleteImgCallback read its four fields to update the row after a delete.
 */
package com.easy.he.adapter;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.app.LogUtils;
import com.easy.he.bean.CaseCostBean;
import com.easy.he.bean.CaseInvoiceImgBean;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.other.PicActivity;

import java.io.File;

class InvoiceImgClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final CaseCostBean bean;
    final BaseViewHolder holder;
    final InvoiceImgAdapter imgAdapter;
    final InvoiceAdapter invoiceAdapter;

    InvoiceImgClickListener(InvoiceAdapter invoiceAdapter, CaseCostBean caseCostBean, InvoiceImgAdapter invoiceImgAdapter, BaseViewHolder baseViewHolder) {
        this.invoiceAdapter = invoiceAdapter;
        this.bean = caseCostBean;
        this.imgAdapter = invoiceImgAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (view.getId() == R.id.iv_delete) {
            InvoiceAdapter invoiceAdapter = this.invoiceAdapter;
            // Neither the back key nor a tap outside closes the dialog, so only its two buttons
            // end it.
            invoiceAdapter.deleteDialog = new MaterialDialog.Builder(view.getContext()).cancelable(false).canceledOnTouchOutside(false).content("确定删除吗").negativeText("取消").positiveText("确定").onPositive(new DeleteConfirmListener(this, i)).onNegative((dialog, action) -> dialog.dismiss()).show();
        }
        if (view.getId() == R.id.iv_img) {
            new File(((CaseInvoiceImgBean) this.bean.getImgList().get(i)).getImgPath());
            try {
                // The URL is the OBS base followed by the stored path. Any exception from building
                // the intent or starting the activity becomes a toast and a log entry instead of a
                // crash.
                view.getContext().startActivity(PicActivity.goToPicActivity(view.getContext(), UrlConfig.ObsUrls.obsBaseUrl + ((CaseInvoiceImgBean) this.bean.getImgList().get(i)).getImgPath()));
            } catch (Exception e) {
                ToastUtils.makeText("打开文件失败");
                LogUtils.e(e);
            }
        }
    }
}
