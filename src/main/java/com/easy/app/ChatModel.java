/*
 * Declares the chat operations a concrete model must supply: cancelling a chat, confirming
 * cooperation, fetching the whisper state, paging message history, turning on message destruction
 * or identity, and sending a message. All of them are void and report only through the
 * DataCallback they are given, so a caller must never expect a result on return.
 */
package com.easy.app;

import com.easy.he.bean.ChatBean;
import com.easy.he.bean.ChatMsgBean;

import java.util.List;

/**
 * Chat operations between userId and targetUserId; each result or error arrives through the given
 * DataCallback rather than as a return value.
 */
public abstract class ChatModel extends ApprovalModelBase {
    public abstract void cancelChat(String userId, String targetUserId, DataCallback<String> resultCallback);

    public abstract void confirmCooperation(String userId, String targetUserId, DataCallback<ChatMsgBean> resultCallback);

    /**
     * Differs from getWhisper only by the extra flag, which is passed through untouched for the
     * implementation to interpret.
     */
    public abstract void firstGetWhisper(String userId, String targetUserId, boolean flag, DataCallback<ChatBean> resultCallback);

    public abstract void getWhisper(String userId, String targetUserId, DataCallback<ChatBean> resultCallback);

    /**
     * currentId and pageSize page through the history between the two users; type selects which
     * messages are loaded.
     */
    public abstract void loadListData(String userId, String targetUserId, int type, long currentId, int pageSize, DataCallback<List<ChatMsgBean>> resultCallback);

    public abstract void openDestroyMessage(String userId, String targetUserId, DataCallback<ChatMsgBean> resultCallback);

    public abstract void openIdentity(String userId, String targetUserId, DataCallback<ChatMsgBean> resultCallback);

    public abstract void sendMsg(String userId, String targetUserId, String content, String extra, boolean flag, DataCallback<ChatMsgBean> resultCallback);
}
