/*
 * Holds one conflict-of-interest check row for the approval-detail screen as a serializable
 * object. The row carries the case identity, client and conflicting party names, and the handling
 * lawyer. It also keeps two pieces of per-row state: isSelected, and isExist, which may be null.
 * getCaseStatusString turns the numeric caseStatus into a Chinese label for display. Every other
 * method only stores or returns a field.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * 审批详情的利冲排查的查询条件
 */
public class ApprovalConflictBean implements Serializable {

    private String caseId;       // 案件id
    private String caseName;     // 案件标题
    private String caseNumber;   // 案件编号
    /**
     * An int, so an unset status reads 0, which getCaseStatusString shows as the first label
     * rather than as unknown.
     */
    private int caseStatus;      // 案件状态
    private String clientName;   // 甲方名称
    private String conflictCaseName;  // 利冲案件标题
    private String conflictCustomerName; //利冲客户名称
    private String conflictId;   // 利冲id
    private String handlingLawyerName;   //承办律师名称
    /**
     * Declared as Integer and starting null, so getIsExist returns null until set. Unboxing it
     * into an int without a null check throws NullPointerException.
     */
    private Integer isExist = null; //是否已存在
    /**
     * Starts false and is changed only through setSelected.
     */
    private boolean isSelected;  //是否选中

    public String getCaseId() {
        return caseId;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public int getCaseStatus() {
        return caseStatus;
    }

    /**
     * Starts from the placeholder "——" and overwrites it only for caseStatus 0 through 9. For
     * example, 4 gives "已撤案" and 9 gives "已结案", while 10 or any negative value falls through every
     * case and keeps the placeholder. Because each case breaks, exactly one label is chosen.
     */
    public String getCaseStatusString() {
        String status = "——";
        switch (caseStatus) {
            case 0:
                status = "待提交";
                break;
            case 1:
                status = "办案中";
                break;
            case 2:
                status = "已驳回";
                break;
            case 3:
                status = "撤案申请中";
                break;
            case 4:
                status = "已撤案";
                break;
            case 5:
                status = "审批中";
                break;
            case 6:
                status = "归档申请中";
                break;
            case 7:
                status = "已归档";
                break;
            case 8:
                status = "案件变更中";
                break;
            case 9:
                status = "已结案";
                break;
        }
        return status;
    }

    public String getClientName() {
        return clientName;
    }

    public String getConflictCaseName() {
        return conflictCaseName;
    }

    public String getConflictCustomerName() {
        return conflictCustomerName;
    }

    public String getConflictId() {
        return conflictId;
    }

    public String getHandlingLawyerName() {
        return handlingLawyerName;
    }

    public Integer getIsExist() {
        return isExist;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setCaseStatus(int caseStatus) {
        this.caseStatus = caseStatus;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setConflictCaseName(String conflictCaseName) {
        this.conflictCaseName = conflictCaseName;
    }

    public void setConflictCustomerName(String conflictCustomerName) {
        this.conflictCustomerName = conflictCustomerName;
    }

    public void setConflictId(String conflictId) {
        this.conflictId = conflictId;
    }

    public void setHandlingLawyerName(String handlingLawyerName) {
        this.handlingLawyerName = handlingLawyerName;
    }

    public void setIsExist(Integer isExist) {
        this.isExist = isExist;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
