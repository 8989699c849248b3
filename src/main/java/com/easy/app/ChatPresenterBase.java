/*
 * Presenter contract binding ChatView to ChatModel. It opens or fetches a chat, pages history and
 * polls new messages by time, and sends text, image or file messages with an isDestroy flag. It
 * also covers the chat actions: opening a destroyable message, revealing identity, confirming
 * cooperation and cancelling.
 */
package com.easy.app;

/**
 * Presenter of the secret chat screen.
 */
public abstract class ChatPresenterBase extends BaseDataModel<ChatView, ChatModel> {

    public abstract void firstGetWhisper(String postsId, String userId, boolean isOpen);

    public abstract void getWhisper(String chatId, String userId);

    public abstract void loadHistory(String chatId, String userId, long time);

    public abstract void requestNewMsg(String chatId, String userId, long time);

    public abstract void sendTextMsg(String chatId, String userId, String content, boolean isDestroy);

    public abstract void sendImgMsg(String chatId, String userId, String content, boolean isDestroy);

    public abstract void sendFileMsg(String chatId, String userId, String content, boolean isDestroy);

    public abstract void openDestroyMessage(String msgId, String userId);

    public abstract void openIdentity(String chatId, String userId);

    public abstract void confirmCooperation(String chatId, String userId);

    public abstract void cancelChat(String chatId, String userId);
}
