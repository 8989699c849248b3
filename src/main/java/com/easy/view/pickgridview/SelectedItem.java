/*
 * Serializable grid entry whose flag marks its role: '+' is the add cell, '-' a delete cell and an
 * empty flag a photo. The static factories create each kind, and the is- checks read the flag.
 * Photos also carry an image path, a perId and a perName, while obj is only stored and returned.
 */
package com.easy.view.pickgridview;

import com.easy.app.StringUtils;

import java.io.Serializable;

public class SelectedItem implements Serializable {

	private String flag = "";

	private String obj;

	public static SelectedItem getAddBean() {
		return new SelectedItem("+");
	}

	public static SelectedItem getDeleteBean() {
		return new SelectedItem("-");
	}

	public static SelectedItem getItemBean() {
		return new SelectedItem("");
	}

	/**
	 * A null flag, here or from setFlag, makes isAddBean and isDeleteBean throw when called.
	 */
	public SelectedItem(String edit) {
		this.flag = edit;
	}

	public String getFlag() {
		return flag;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getObj() {
		return obj;
	}

	public String getPerId() {
		return perId;
	}

	public String getPerName() {
		return perName;
	}

	public boolean isAddBean() {
		return flag.equals("+");
	}

	public boolean isDeleteBean() {
		return flag.equals("-");
	}

	public boolean isItemBean() {
		return StringUtils.isEmpty(flag);
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setObj(String obj) {
		this.obj = obj;
	}

	public void setPerId(String perId) {
		this.perId = perId;
	}

	public void setPerName(String perName) {
		this.perName = perName;
	}

	private String imgUrl;
	private String perId;
	private String perName;

}
