/*
 * Holds one cost record as a plain serializable value object: an amount, identifiers, creator and
 * updater names, long timestamps, a string time, an int flag and a list of AlloCationBean entries.
 * Each setter stores its argument as given and each getter returns it, with no checks or defaults,
 * so callers may fill fields in any order.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and adding or
 * removing fields breaks reading older serialized data.
 */
public class CaseInvoiceCostBean implements Serializable {

    private long createdAt;
    /**
     * Stored as a double, so summed amounts can carry binary rounding error.
     */
    private double costAmount;
    private String invoiceId;
    private String createdBy;
    private String time;
    private String costId;
    private long updatedAt;
    /**
     * Left at 0 until setIsDeleted is called.
     */
    private int isDeleted;
    private String updatedBy;
    /**
     * Stays null until set; the setter keeps the caller's list reference, so later changes to that
     * list show through getAllocationList, and serializing needs a serializable list and elements.
     */
    private List<AlloCationBean> allocationList;

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setAllocationList(List<AlloCationBean> allocationList) {
        this.allocationList = allocationList;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getTime() {
        return time;
    }

    public String getCostId() {
        return costId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public List<AlloCationBean> getAllocationList() {
        return allocationList;
    }

}
