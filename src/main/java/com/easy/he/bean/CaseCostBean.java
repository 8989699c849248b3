/*
 * Holds a case's cost record as a serializable object. It carries an amount, a list of
 * CaseInvoiceCostBean cost items, a list of CaseInvoiceImgBean images and audit fields.
 * getCostList and getImgList create an empty list when the field is null, so callers can add to
 * the returned live list without null checks. addFile follows the same lazy rule, while deleteFile
 * relies on the image list already existing. The five-argument constructor fills only case id,
 * amount, update time and both lists, leaving the rest at defaults.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseCostBean implements Serializable {

    /**
     * The amount is stored on its own and is not derived from or checked against costList.
     */
    private double amount; // 金额
    private String caseId; //案件ID
    private List<CaseInvoiceCostBean> costList; // 费用list
    private long createdAt; // 创建时间
    private String createdBy; //创建人id
    private String invoiceId; //发票ID
    private int isDeleted; //是否删除
    private List<CaseInvoiceImgBean> imgList; // 图片list
    private long updatedAt; // 更新时间
    private String updatedBy; // 更新者id


    /**
     * Leaves both lists null; they are created later by their getters or by addFile.
     */
    public CaseCostBean() {
    }

    /**
     * Creates the image list on first use, then appends; the same bean can be added more than
     * once.
     */
    public void addFile(CaseInvoiceImgBean invoiceImgBean) {
        if (imgList == null)
            imgList = new ArrayList<>();
        imgList.add(invoiceImgBean);
    }

    /**
     * Requires imgList to exist already, through addFile, getImgList, setImgList or the
     * five-argument constructor with a non-null list. List.remove drops the first equal element
     * and does nothing if none matches.
     */
    public void deleteFile(CaseInvoiceImgBean invoiceImgBean) {
        imgList.remove(invoiceImgBean);
    }

    public double getAmount() {
        return amount;
    }

    public String getCaseId() {
        return caseId;
    }

    /**
     * Never returns null, and hands back the bean's own list, so adding to the result changes this
     * bean.
     */
    public List<CaseInvoiceCostBean> getCostList() {
        if (costList == null)
            costList = new ArrayList<>();
        return costList;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public List<CaseInvoiceImgBean> getImgList() {
        if (imgList == null)
            imgList = new ArrayList<>();
        return imgList;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    /**
     * Accepts null; the next getCostList call then replaces it with a new empty list.
     */
    public void setCostList(List<CaseInvoiceCostBean> costList) {
        this.costList = costList;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setImgList(List<CaseInvoiceImgBean> imgList) {
        this.imgList = imgList;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Stores the given list references as-is, so later changes by the caller show through. Null
     * lists are replaced only when a getter or addFile is first called.
     */
    public CaseCostBean(String caseId, double amount, long updatedAt, List<CaseInvoiceImgBean> files, List<CaseInvoiceCostBean> costBeanList) {
        this.caseId = caseId;
        this.amount = amount;
        this.imgList = files;
        this.updatedAt = updatedAt;
        this.costList = costBeanList;
    }
}
