/*
 * Plain serializable record for one chat: an id and type string, four int flags, the latest
 * ChatMsgBean, and the two UserBean parties held in publisher and responser. It has no logic. Each
 * getter returns its field as last set, so strings and objects stay null and ints stay 0 until a
 * setter runs. Serializing an instance also writes lastMsg, publisher and responser, so it
 * succeeds only if those objects are serializable too.
 */
package com.easy.he.bean;

import java.io.Serializable;

public class ChatBean implements Serializable {

    private String chatId;
    private String chatType;
    /**
     * isCooperated, isPublisher, publisherOpen and resportOpen are plain ints. Nothing here gives
     * their values a meaning, so callers decide what each number stands for.
     */
    private int isCooperated;
    private int isPublisher;
    /**
     * lastMsg is a full ChatMsgBean, so its getItemType can classify the latest message the same
     * way as any message row.
     */
    private ChatMsgBean lastMsg;
    private UserBean publisher;
    private UserBean responser;
    private int publisherOpen;
    private int resportOpen;

    public String getChatId() {
        return chatId;
    }

    public String getChatType() {
        return chatType;
    }

    public int getIsCooperated() {
        return isCooperated;
    }

    public int getIsPublisher() {
        return isPublisher;
    }

    public ChatMsgBean getLastMsg() {
        return lastMsg;
    }

    public UserBean getPublisher() {
        return publisher;
    }

    public int getPublisherOpen() {
        return publisherOpen;
    }

    public UserBean getResponser() {
        return responser;
    }

    public int getResportOpen() {
        return resportOpen;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setIsCooperated(int isCooperated) {
        this.isCooperated = isCooperated;
    }

    public void setIsPublisher(int isPublisher) {
        this.isPublisher = isPublisher;
    }

    public void setLastMsg(ChatMsgBean lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setPublisher(UserBean publisher) {
        this.publisher = publisher;
    }

    public void setPublisherOpen(int publisherOpen) {
        this.publisherOpen = publisherOpen;
    }

    public void setResponser(UserBean responser) {
        this.responser = responser;
    }

    public void setResportOpen(int resportOpen) {
        this.resportOpen = resportOpen;
    }
}
