/*
 * Serializable holder for one invoice photo. Its id and path can be read; the owning invoice id,
 * the name and the path can be set.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * A photo of an invoice.
 */
public class CaseInvoiceImgBean implements Serializable {

    private String imgId;
    private String invoiceId;
    private String imgName;
    private String imgPath;

    public String getImgId() {
        return imgId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
