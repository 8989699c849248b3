/*
 * Runs when the positive button of the invoice-image delete dialog is pressed. It sends a GET
 * request naming the image at position in the row's image list and the logged-in user's id. It
 * hands the response and the dialog to DeleteImgCallback, which reads position and clickListener
 * back from this object.
 */
package com.easy.he.adapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.easy.he.bean.CaseInvoiceImgBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

class DeleteConfirmListener implements MaterialDialog.SingleButtonCallback {
    final InvoiceImgClickListener clickListener;
    final int position;

    DeleteConfirmListener(InvoiceImgClickListener invoiceImgClickListener, int i) {
        this.clickListener = invoiceImgClickListener;
        this.position = i;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(UrlConfig.CaseUrls.delInvoiceImgUrl).tag(this)).params("imgId", ((CaseInvoiceImgBean) this.clickListener.bean.getImgList().get(this.position)).getImgId(), new boolean[0])).params("userId", HeGlobal.getLoginBean().getUser().getUserId(), new boolean[0])).execute(new DeleteImgCallback(this, materialDialog));
    }
}
