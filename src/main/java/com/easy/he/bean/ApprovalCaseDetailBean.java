/*
 * Describes one titled section of an approval-detail screen as a serializable object. The section
 * has an icon value, a title, a right-button flag, a highlight flag and its list of
 * ApprovalCaseDetailInfoBean rows. Accessors store and return values unchanged.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审批详情案件信息
 */
public class ApprovalCaseDetailBean implements Serializable {

    /**
     * An int that getIconRes returns unchanged; it stays 0 when never set.
     */
    private int iconRes;
    private String title;
    /**
     * The field keeps its is-prefix while its accessor pair is isShowRightBtn and setShowRightBtn,
     * the same pattern used for isHighlight.
     */
    private boolean

            isShowRightBtn;
    /**
     * The row list is kept by reference and may be null; no getter here substitutes an empty list.
     */
    private List<ApprovalCaseDetailInfoBean> info;
    private boolean isHighlight; // 高亮显示

    public int getIconRes() {
        return iconRes;
    }

    public List<ApprovalCaseDetailInfoBean> getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public boolean isShowRightBtn() {
        return isShowRightBtn;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setInfo(List<ApprovalCaseDetailInfoBean> info) {
        this.info = info;
    }

    public void setShowRightBtn(boolean showRightBtn) {
        isShowRightBtn = showRightBtn;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
