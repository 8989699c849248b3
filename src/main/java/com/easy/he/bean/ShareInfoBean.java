package com.easy.he.bean;

/**
 * What a shared post shows in WeChat: title, text, thumbnail URL and the page it opens.
 */
public class ShareInfoBean {
    private String title;
    private String content;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
