package com.easy.he.bean;

import java.util.List;

/**
 * Read-only notice from the server: a banner, text, creation time, image list and sender, plus an
 * action type and an action parameter that are passed along as received.
 */
public class NoticeBean {

    private String banner;
    private String content;
    private long createdAt;
    private List<String> images;
    private String sender;
    private String actionType;
    private String actionParam;

    public String getBanner() {
        return banner;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public List<String> getImages() {
        return images;
    }

    public String getSender() {
        return sender;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionParam() {
        return actionParam;
    }
}
