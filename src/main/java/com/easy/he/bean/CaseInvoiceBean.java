/*
 * Holds one invoice for a case as a serializable object, with invoice id, case id, amount and a
 * list of CaseInvoiceImgBean files. The file list follows the same rules as CaseCostBean's image
 * list: getFiles and addFile create it on demand, while deleteFile expects it to exist.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaseInvoiceBean implements Serializable {

    private double amount;
    private String caseId;
    private String invoiceId;
    private List<CaseInvoiceImgBean> files;

    /**
     * Keeps the caller's files reference, which may be null until getFiles or addFile creates a
     * list.
     */
    public CaseInvoiceBean(String invoiceId, String caseId, double amount, List<CaseInvoiceImgBean> files) {
        this.invoiceId = invoiceId;
        this.caseId = caseId;
        this.amount = amount;
        this.files = files;
    }


    /**
     * Creates the list on first use and appends, allowing duplicates.
     */
    public void addFile(CaseInvoiceImgBean invoiceImgBean) {
        if (files == null)
            files = new ArrayList<>();
        files.add(invoiceImgBean);
    }

    /**
     * Requires files to be non-null already, via the constructor, setFiles, getFiles or addFile. A
     * file not present is ignored by List.remove.
     */
    public void deleteFile(CaseInvoiceImgBean invoiceImgBean) {
        files.remove(invoiceImgBean);
    }

    public double getAmount() {
        return amount;
    }

    public String getCaseId() {
        return caseId;
    }

    /**
     * Never returns null, and returns the bean's own list, so edits to it change this invoice.
     */
    public List<CaseInvoiceImgBean> getFiles() {
        if (files == null)
            files = new ArrayList<>();
        return files;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setFiles(List<CaseInvoiceImgBean> files) {
        this.files = files;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Leaves every field at its default, with files null and amount 0.
     */
    public CaseInvoiceBean() {
    }
}
