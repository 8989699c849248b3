/*
 * Holds one customer involved in a duplicate or conflict check for a case as a serializable
 * object. The record has the customer's id, name, tax credit code, ID-card number and identity
 * type. It also keeps two UI flags, isSelected and isUpload, both false until set. All methods
 * simply store or return fields.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * 查询不到查重未通过
 */
public class ApprovalConflictCustomerBean implements Serializable {

	private String caseId;
	private String customerId;
	private String customerName; //客户名称
	/**
	 * The credit code and ID number are independent strings; neither setter clears or checks the
	 * other.
	 */
	private String customerCreditCode; // 客户税号
	private String customerIDNumber; // 客户身份证号码
	/**
	 * An int with no mapping in this class; an unset value reads 0.
	 */
	private int customerIdentityType;  //  客户性质
	/**
	 * Both booleans start false and change only through their setters.
	 */
	private boolean isSelected;
	private boolean isUpload;

	public String getCaseId() {
		return caseId;
	}

	public String getCustomerCreditCode() {
		return customerCreditCode;
	}

	public String getCustomerIDNumber() {
		return customerIDNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public int getCustomerIdentityType() {
		return customerIdentityType;
	}

	public String getCustomerName() {
		return customerName;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public void setCustomerCreditCode(String customerCreditCode) {
		this.customerCreditCode = customerCreditCode;
	}

	public void setCustomerIDNumber(String customerIDNumber) {
		this.customerIDNumber = customerIDNumber;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerIdentityType(int customerIdentityType) {
		this.customerIdentityType = customerIdentityType;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public void setUpload(boolean upload) {
		isUpload = upload;
	}
}
