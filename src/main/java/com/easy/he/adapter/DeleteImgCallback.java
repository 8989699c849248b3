/*
 * Handles the server's reply to one invoice-image delete request. On success it updates the data
 * and views that confirmListener's InvoiceImgClickListener points to, then closes the dialog.
 */
package com.easy.he.adapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.app.BeanCallback;
import com.easy.app.LogUtils;
import com.easy.app.ToastUtils;
import com.easy.he.util.upload.UpLoadRespBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Result of deleting one invoice image. Failure is logged and shown to the user; the confirm dialog stays open.
 */
class DeleteImgCallback extends BeanCallback<BaseObjectBean<List<UpLoadRespBean>>> {
    final DeleteConfirmListener confirmListener;
    final MaterialDialog dialog;

    DeleteImgCallback(DeleteConfirmListener deleteConfirmListener, MaterialDialog materialDialog) {
        this.confirmListener = deleteConfirmListener;
        this.dialog = materialDialog;
    }

    @Override
    protected void onFailure(String str) {
        LogUtils.e("error");
        ToastUtils.makeText("删除失败");
    }

    @Override
    public void onSuccess(Response<BaseObjectBean<List<UpLoadRespBean>>> response) {
        ToastUtils.makeText("删除成功");
        // The image is removed from the row's bean at the same position the delete request named.
        // The inner image grid is notified of that removal, and the outer invoice row at the
        // holder's current layout position is rebound.
        this.confirmListener.clickListener.bean.getImgList().remove(this.confirmListener.position);
        this.confirmListener.clickListener.imgAdapter.notifyItemRemoved(this.confirmListener.position);
        this.confirmListener.clickListener.invoiceAdapter.notifyItemChanged(this.confirmListener.clickListener.holder.getLayoutPosition());
        this.dialog.dismiss();
    }
}
