/*
 * Holds one address-book contact entry as a serializable object with plain getters and setters and
 * no validation. It also implements MultiItemEntity from the BaseRecyclerViewAdapterHelper
 * library, so a multi-type list adapter can ask each entry for its view type. That view type is
 * the stored type field itself. The two TYPE_ constants are therefore both the type values the
 * class defines and the adapter's layout keys.
 */
package com.easy.he.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AddressBookBean implements Serializable, MultiItemEntity {

    /**
     * Because getItemType hands back type unchanged, these two values double as adapter view
     * types; a new kind of entry needs a distinct int here and a matching layout registered in the
     * adapter.
     */
    public final static int TYPE_ADDRESS = 1;         // 内部通讯录
    public final static int TYPE_ORGANIZATION_ADDRESS = 2;    // 机构通讯录

    /**
     * Both timestamps are plain longs that default to 0 when never set; nothing here converts or
     * compares them.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * The deletion flag is an int rather than a boolean, and no method in the class reads it, so
     * its meaning is left to callers.
     */
    private int isDeleted;
    private String address;
    private String communicationId;
    /**
     * contractNumberList and contractNumbers are stored independently, and neither setter updates
     * the other. Code that changes one form must keep the other in step itself.
     */
    private List<String> contractNumberList;
    private String contractNumbers;
    private String createdBy;
    private String duty;
    private String job;
    private String mail;
    private String mechanism;
    private String mechanismName;
    private String mobile;
    private String name;
    private String office;
    private String qq;
    private String shortNumber;
    private String telphone;
    /**
     * An entry whose type was never set holds 0, which matches neither TYPE_ constant.
     */
    private int type;
    private String updatedBy;
    private String wxCode;

    public String getAddress() {
        return address;
    }

    public String getCommunicationId() {
        return communicationId;
    }

    /**
     * Returns the stored list reference itself, which may be null. Unlike the list getters in
     * CaseCostBean, it does not create an empty list on demand.
     */
    public List<String> getContractNumberList() {
        return contractNumberList;
    }

    public String getContractNumbers() {
        return contractNumbers;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDuty() {
        return duty;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    /**
     * Reports the raw type field as the adapter item type. A bean built without setType therefore
     * yields 0.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getJob() {
        return job;
    }

    public String getMail() {
        return mail;
    }

    public String getMechanism() {
        return mechanism;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOffice() {
        return office;
    }

    public String getQq() {
        return qq;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public String getTelphone() {
        return telphone;
    }

    /**
     * Reads the same field as getItemType, so the two always agree.
     */
    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getContractNumberList.
     */
    public void setContractNumberList(List<String> contractNumberList) {
        this.contractNumberList = contractNumberList;
    }

    public void setContractNumbers(String contractNumbers) {
        this.contractNumbers = contractNumbers;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMechanism(String mechanism) {
        this.mechanism = mechanism;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
