/*
 * Holds one cost-allocation record as a serializable object. The record ties a cost (costId) to
 * the lawyer it is split to, the allocated amount and update-audit fields. It has only getters and
 * setters and does no checking or conversion.
 */
package com.easy.he.bean;

import java.io.Serializable;

public class AlloCationBean implements Serializable {

	/**
	 * The amount is an int, so fractional values cannot be stored here, unlike the double amounts
	 * in CaseCostBean and CaseInvoiceBean.
	 */
	private int allocationAmount; // 成本分摊金额
	private String allocationId;  //成本分摊ID
	private String costId; //费用ID
	/**
	 * Typed as Object, so whatever is set comes back uncast; callers must check its runtime type
	 * before using it.
	 */
	private Object identity;
	private int isDeleted;//是否删除;0=未删除，1=已删除
	private String lawyerId; // 成本分摊律师（用户ID）
	private String lawyerName; //成本分摊律师（用户姓名）
	/**
	 * A long that stays 0 until set; no unit handling happens here.
	 */
	private long updatedAt; //更新时间
	private String updatedBy; //更新人
	private String updatedName; //更新人（姓名）

	public int getAllocationAmount() {
		return allocationAmount;
	}

	public String getAllocationId() {
		return allocationId;
	}

	public String getCostId() {
		return costId;
	}

	public Object getIdentity() {
		return identity;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public String getLawyerId() {
		return lawyerId;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public String getUpdatedName() {
		return updatedName;
	}

	public void setAllocationAmount(int allocationAmount) {
		this.allocationAmount = allocationAmount;
	}

	public void setAllocationId(String allocationId) {
		this.allocationId = allocationId;
	}

	public void setCostId(String costId) {
		this.costId = costId;
	}

	public void setIdentity(Object identity) {
		this.identity = identity;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setLawyerId(String lawyerId) {
		this.lawyerId = lawyerId;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public void setUpdatedName(String updatedName) {
		this.updatedName = updatedName;
	}
}
