/*
 * Callbacks for the secret chat screen: each operation reports a success carrying the chat, a
 * message or a message list, or a failure carrying a text. All three send operations share one
 * failure callback, while history and new-message polling report separately.
 */
package com.easy.app;

import com.easy.he.bean.ChatBean;
import com.easy.he.bean.ChatMsgBean;

import java.util.List;

/**
 * The secret chat screen: the chat, its messages and the actions on both.
 */
public interface ChatView extends BaseView {
    void getWhisperSuccess(ChatBean chat);

    void getWhisperFail(String msg);

    void sendMsgFail(String msg);

    void sendFileSuccess(ChatMsgBean model);

    void sendImgSuccess(ChatMsgBean model);

    void sendTextSuccess(ChatMsgBean model);

    void refreshSuccess(List<ChatMsgBean> data);

    void refreshFail(String msg);

    void requestNewMsgSuccess(List<ChatMsgBean> data);

    void requestNewMsgFail(String msg);

    void openDestroyMsgSuccess(ChatMsgBean model);

    void openDestroyMsgFail(String msg);

    void openIdentitySuccess(ChatMsgBean model);

    void openIdentityFail(String msg);

    void cancelChatSuccess();

    void cancelChatFail(String msg);

    void confirmCooperationSuccess(ChatMsgBean model);

    void confirmCooperationFail(String msg);
}
