/*
 * Holds one raw detail item as a serializable object. The item has action, actiondata, subTitle
 * and type strings plus the fields ajlx and gmc. It is the unprocessed counterpart of a display
 * row, with plain getters and setters and no conversion.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * 封装原始数据
 */
public class ApprovalCaseDetailInfoOriginalBean implements Serializable {

    private String action;
    /**
     * Spelled with a lower-case d, unlike actionData in ApprovalCaseDetailInfoBean, so any mapping
     * between the two must name each field explicitly.
     */
    private String actiondata;
    private String ajlx;
    private String gmc;
    private String subTitle;
    /**
     * A String here, not the int item type used by the display row beans.
     */
    private String type;

    public String getAction() {
        return action;
    }

    public String getActiondata() {
        return actiondata;
    }

    public String getAjlx() {
        return ajlx;
    }

    public String getGmc() {
        return gmc;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActiondata(String actiondata) {
        this.actiondata = actiondata;
    }

    public void setAjlx(String ajlx) {
        this.ajlx = ajlx;
    }

    public void setGmc(String gmc) {
        this.gmc = gmc;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(String type) {
        this.type = type;
    }
}
