/*
 * Implements the chat operations of ChatModel as OkGo HTTP POST form requests, with one endpoint
 * per method taken from UrlConfig.PostUrls. Each request is tagged with its own URL string. Its
 * JSON reply, wrapped in BaseObjectBean, goes to the caller's DataCallback: failures reach onError
 * with code 0 and the failure message, and successes reach onSuccessed with the wrapper's data. A
 * null callback is allowed, in which case the request is still sent but its outcome is dropped.
 */
package com.easy.app;

import com.easy.he.bean.ChatBean;
import com.easy.he.bean.ChatMsgBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ChatNetwork extends ChatModel {

    public ChatNetwork() {
        // Passes the message-list URL, the same string that loadListData uses as its request tag,
        // to the base model's tag registry.
        addRequestTag(UrlConfig.PostUrls.messageListUrl);
    }

    @Override
    public void confirmCooperation(String chatId, String userId, DataCallback<ChatMsgBean> callback) {
        // The tag is the endpoint URL itself, so all in-flight confirm requests share one tag, and
        // OkGo can cancel them together by that URL.
        OkGo.<BaseObjectBean<ChatMsgBean>>post(UrlConfig.PostUrls.confirmCollaborateUrl)
                .tag(UrlConfig.PostUrls.confirmCollaborateUrl)
                .params("chatId", chatId)
                .params("userId", userId)
                .execute(new JsonCallback<BaseObjectBean<ChatMsgBean>>() {
                    @Override
                    protected void onFailure(String message) {
                        // The error code is always 0 here, so callers can only tell failures apart
                        // by the message text.
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ChatMsgBean>>
                                                  response) {
                        // Only the data field of the wrapper is handed on, not the wrapper itself.
                        if (callback != null)
                            callback.onSuccessed(response.body().getData());
                    }
                });
    }

    @Override
    public void firstGetWhisper(String postsId, String userId, boolean isOpen, DataCallback<ChatBean> callback) {
        // isOpen is sent as 1 for true and 0 for false, because form parameters carry no boolean
        // type.
        OkGo.<BaseObjectBean<ChatBean>>post(UrlConfig.PostUrls.responserEnterChatUrl)
                .tag(UrlConfig.PostUrls.responserEnterChatUrl)
                .params("postsId", postsId)
                .params("userId", userId)
                .params("isOpen", isOpen ? 1 : 0)
                .execute(new JsonCallback<BaseObjectBean<ChatBean>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ChatBean>>
                                                  response) {
                        if (callback != null)
                            callback.onSuccessed(response.body().getData());
                    }
                });
    }

    @Override
    public void getWhisper(String chatId, String userId, DataCallback<ChatBean> callback) {
        // Same request shape as firstGetWhisper, but it addresses an existing chat by chatId
        // instead of a post by postsId, and it sends no isOpen flag.
        OkGo.<BaseObjectBean<ChatBean>>post(UrlConfig.PostUrls.getChatUrl)
                .tag(UrlConfig.PostUrls.getChatUrl)
                .params("chatId", chatId)
                .params("userId", userId)
                .execute(new JsonCallback<BaseObjectBean<ChatBean>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ChatBean>>
                                                  response) {
                        if (callback != null)
                            callback.onSuccessed(response.body().getData());
                    }
                });
    }

    @Override
    public void loadListData(String chatId, String userId, int isNew, long timestamp, int pageRow, DataCallback<List<ChatMsgBean>> callback) {
        // Paging request whose numeric arguments are sent as decimal strings; for example, pageRow
        // 20 goes out as "20" and timestamp is sent as its full long value.
        OkGo.<BaseObjectBean<List<ChatMsgBean>>>post(UrlConfig.PostUrls.messageListUrl)
                .tag(UrlConfig.PostUrls.messageListUrl)
                .params("chatId", chatId)
                .params("userId", userId)
                .params("isNew", String.valueOf(isNew))
                .params("timestamp", String.valueOf(timestamp))
                .params("pageRow", String.valueOf(pageRow))
                .execute(new JsonCallback<BaseObjectBean<List<ChatMsgBean>>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<ChatMsgBean>>>
                                                  response) {
                        // The list from the wrapper is passed on as received, so its order and
                        // whether it can be null depend on the server reply.
                        if (callback != null)
                            callback.onSuccessed(response.body().getData());
                    }
                });
    }

    @Override
    public void openDestroyMessage(String msgId, String userId, DataCallback<ChatMsgBean> callback) {
        // Unlike the other calls, this one targets a single message by msgId rather than a whole
        // chat.
        OkGo.<BaseObjectBean<ChatMsgBean>>post(UrlConfig.PostUrls.openDestroyMessageUrl)
                .tag(UrlConfig.PostUrls.openDestroyMessageUrl)
                .params("msgId", msgId)
                .params("userId", userId)
                .execute(new JsonCallback<BaseObjectBean<ChatMsgBean>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ChatMsgBean>>
                                                  response) {
                        if (callback != null)
                            callback.onSuccessed(response.body().getData());
                    }
                });
    }

    @Override
    public void cancelChat(String chatId, String userId, DataCallback<String> callback) {
        // The reply is typed with a String payload, but that payload is never read.
        OkGo.<BaseObjectBean<String>>post(UrlConfig.PostUrls.clearChatUrl)
                .tag(UrlConfig.PostUrls.clearChatUrl)
                .params("chatId", chatId)
                .params("userId", userId)
                .execute(new JsonCallback<BaseObjectBean<String>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>>
                                                  response) {
                        // Reports the fixed string "success" instead of response data, so callers
                        // learn only that the request completed.
                        if (callback != null)
                            callback.onSuccessed("success");
                    }
                });
    }

    @Override
    public void openIdentity(String chatId, String userId, DataCallback<ChatMsgBean> callback) {
        // Same request shape as confirmCooperation, sent to the identity endpoint, and the reply's
        // ChatMsgBean is delivered the same way.
        OkGo.<BaseObjectBean<ChatMsgBean>>post(UrlConfig.PostUrls.openIdentityUrl)
                .tag(UrlConfig.PostUrls.openIdentityUrl)
                .params("chatId", chatId)
                .params("userId", userId)
                .execute(new JsonCallback<BaseObjectBean<ChatMsgBean>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ChatMsgBean>>
                                                  response) {
                        if (callback != null)
                            callback.onSuccessed(response.body().getData());
                    }
                });
    }

    @Override
    public void sendMsg(String chatId, String userId, String msgType, String content, boolean isDestroy, DataCallback<ChatMsgBean> callback) {
        // msgType and content are sent unchanged, while isDestroy becomes 1 or 0 in the same way
        // as isOpen in firstGetWhisper.
        OkGo.<BaseObjectBean<ChatMsgBean>>post(UrlConfig.PostUrls.sendChatMessageUrl)
                .tag(UrlConfig.PostUrls.sendChatMessageUrl)
                .params("chatId", chatId)
                .params("userId", userId)
                .params("msgType", msgType)
                .params("content", content)
                .params("isDestroy", isDestroy ? 1 : 0)
                .execute(new JsonCallback<BaseObjectBean<ChatMsgBean>>() {
                    @Override
                    protected void onFailure(String message) {
                        if (callback != null) callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ChatMsgBean>>
                                                  response) {
                        // Delivers the message bean parsed from the reply, not a locally built
                        // copy of what was sent.
                        if (callback != null)
                            callback.onSuccessed(response.body().getData());
                    }
                });
    }
}
