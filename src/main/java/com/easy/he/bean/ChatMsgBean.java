/*
 * Chat message record that also acts as a multi-type list item through MultiItemEntity. Apart from
 * plain getters and setters, its only logic is getItemType. That method classifies the message as
 * TIP, MINE or OTHER from msgType and isOwner, so a multi-item adapter can pick a row layout for
 * each message.
 */
package com.easy.he.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ChatMsgBean implements Serializable, MultiItemEntity {

    /**
     * These three codes are the only values getItemType returns; they start at 1, so 0 never comes
     * from this class.
     */
    public static final int OTHER = 1;
    public static final int MINE = 2;
    public static final int TIP = 3;

    /**
     * The timing fields are stored as given; nothing in this class derives a countdown from them.
     */
    private long beginDestroyTime;
    private String content;
    private long countDownTime;
    private long createdAt;
    private int destroyInterval;
    private String fileNames;
    private int isOwner;
    private String mgsId;
    private String msgType;
    private String param;
    private UserBean sender;
    private long serverNowTime;
    private String title;

    public long getBeginDestroyTime() {
        return beginDestroyTime;
    }

    public String getContent() {
        return content;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getDestroyInterval() {
        return destroyInterval;
    }

    public String getFileNames() {
        return fileNames;
    }

    public int getIsOwner() {
        return isOwner;
    }

    /**
     * The checks run in a fixed order and a tip wins over ownership. For example, msgType "Tip"
     * with isOwner 1 returns 3 (TIP), not 2.
     */
    @Override
    public int getItemType() {

        // msgType is lowercased before the comparison, so "TIP", "Tip" and "tip" all match. A null
        // msgType throws NullPointerException at toLowerCase, before TextUtils.equals runs.
        if (TextUtils.equals(msgType.toLowerCase(), "tip")) return TIP;

        // Only the exact value 1 counts as the user's own message; 0, 2 or any other number falls
        // through to OTHER.
        if (isOwner == 1) return MINE;

        return OTHER;
    }

    public String getMgsId() {
        return mgsId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getParam() {
        return param;
    }

    public UserBean getSender() {
        return sender;
    }

    public long getServerNowTime() {
        return serverNowTime;
    }

    public String getTitle() {
        return title;
    }

    public void setBeginDestroyTime(long beginDestroyTime) {
        this.beginDestroyTime = beginDestroyTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDestroyInterval(int destroyInterval) {
        this.destroyInterval = destroyInterval;
    }

    public void setFileNames(String fileNames) {
        this.fileNames = fileNames;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setMgsId(String mgsId) {
        this.mgsId = mgsId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setSender(UserBean sender) {
        this.sender = sender;
    }

    public void setServerNowTime(long serverNowTime) {
        this.serverNowTime = serverNowTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
