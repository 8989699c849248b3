/*
 * Holds two image URL strings for one picture, urlNormal and urlSmall. Either may be null, and
 * nothing here falls back from one to the other.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * 图片预览相关
 */
public class PicBean implements Serializable {

    private String urlNormal;
    private String urlSmall;

    public String getUrlNormal() {
        return urlNormal;
    }

    public String getUrlSmall() {
        return urlSmall;
    }

    public void setUrlNormal(String urlNormal) {
        this.urlNormal = urlNormal;
    }

    public void setUrlSmall(String urlSmall) {
        this.urlSmall = urlSmall;
    }
}
