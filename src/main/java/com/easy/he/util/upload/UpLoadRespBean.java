/*
 * Carries the result of an image upload: the file's original name, the address of the uploaded
 * image and the address of its thumbnail, filled through setters and read through getters.
 */
package com.easy.he.util.upload;

import java.io.Serializable;

public class UpLoadRespBean implements Serializable {
	private String originalFileName;// 原始图像的原始名称
	private String imgUrl;//原始图像的访问地址
	private String thumbnail;//缩略图引座地址

	public String getImgUrl() {
		return imgUrl;
	}

	public String getOriginalFileName() {
		return originalFileName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setOriginalFileName(String originalFileName) {
		this.originalFileName = originalFileName;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	@Override
	public String toString() {
		// Each value is wrapped in single quotes, so a null field prints as 'null'.
		return "UpLoadRespBean{" +
		"originalFileName='" + originalFileName +'\'' +
		", imgUrl='" + imgUrl + '\'' +
		", thumbnail='" + thumbnail + '\'' +
		'}';
	}
}
