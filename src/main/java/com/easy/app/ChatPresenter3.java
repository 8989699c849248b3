/*
 * Forwards each chat action to a ChatNetwork model and routes the model's callback to a matching
 * success or failure method on ChatView. Every callback checks getView() for null first, so
 * results that arrive after the view is detached are dropped. History and new-message loads share
 * one list call that differs only by a direction flag. Text, image and file sends share one send
 * call that differs only by a type string.
 */
package com.easy.app;

import com.easy.he.bean.ChatBean;
import com.easy.he.bean.ChatMsgBean;

import java.util.List;

public class ChatPresenter3 extends ChatPresenterBase {
    /**
     * Page size sent with both history and new-message list requests; nothing in this class
     * changes it.
     */
    private int pageSize = 20;

    /**
     * Every action method casts getModel() to ChatModel and relies on the ChatNetwork built here.
     */
    @Override
    protected ChatModel createModel() {
        return new ChatNetwork();
    }

    /**
     * Success carries no data for the view; only whether the cancel worked is reported.
     */
    @Override
    public void cancelChat(String caseId, String userId) {
        ((ChatModel) getModel()).cancelChat(caseId, userId, new DataCallback<String>() {
            // The numeric error type is ignored here and in every other callback; only the message
            // text reaches the view.
            @Override
            public void onError(int type, String msg) {
                // The view may be detached by the time the response arrives; calling through a
                // null view would throw a NullPointerException.
                if (getView() != null) {
                    ((ChatView) getView()).cancelChatFail(msg);
                }
            }

            @Override
            public void onSuccessed(String data) {
                if (getView() != null) {
                    ((ChatView) getView()).cancelChatSuccess();
                }
            }
        });
    }

    /**
     * On success, the ChatMsgBean returned by the model is handed to the view unchanged.
     */
    @Override
    public void confirmCooperation(String caseId, String userId) {
        ((ChatModel) getModel()).confirmCooperation(caseId, userId, new DataCallback<ChatMsgBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).confirmCooperationFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatMsgBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).confirmCooperationSuccess(data);
                }
            }
        });
    }

    /**
     * Shares getWhisperFail and getWhisperSuccess with getWhisper, so the view cannot tell which
     * of the two requests produced a result.
     */
    @Override
    public void firstGetWhisper(String caseId, String userId, boolean isRefresh) {
        ((ChatModel) getModel()).firstGetWhisper(caseId, userId, isRefresh, new DataCallback<ChatBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).getWhisperFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).getWhisperSuccess(data);
                }
            }
        });
    }

    /**
     * Unlike firstGetWhisper, this sends a clientId instead of a userId and has no refresh flag.
     */
    @Override
    public void getWhisper(String caseId, String clientId) {
        ((ChatModel) getModel()).getWhisper(caseId, clientId, new DataCallback<ChatBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).getWhisperFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).getWhisperSuccess(data);
                }
            }
        });
    }

    /**
     * Passes 0 as the flag argument to loadListData, while requestNewMsg passes 1; the time and
     * pageSize go through unchanged, and results are reported through the refresh methods.
     */
    @Override
    public void loadHistory(String caseId, String userId, long time) {
        ((ChatModel) getModel()).loadListData(caseId, userId, 0, time, pageSize, new DataCallback<List<ChatMsgBean>>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).refreshFail(msg);
                }
            }

            @Override
            public void onSuccessed(List<ChatMsgBean> data) {
                if (getView() != null) {
                    ((ChatView) getView()).refreshSuccess(data);
                }
            }
        });
    }

    /**
     * Follows the same pattern as openIdentity: the model's ChatMsgBean goes to the view on
     * success, and the error text goes to it on failure.
     */
    @Override
    public void openDestroyMessage(String caseId, String userId) {
        ((ChatModel) getModel()).openDestroyMessage(caseId, userId, new DataCallback<ChatMsgBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).openDestroyMsgFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatMsgBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).openDestroyMsgSuccess(data);
                }
            }
        });
    }

    /**
     * Reports through openIdentitySuccess and openIdentityFail only, so these do not overlap with
     * other actions.
     */
    @Override
    public void openIdentity(String caseId, String userId) {
        ((ChatModel) getModel()).openIdentity(caseId, userId, new DataCallback<ChatMsgBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).openIdentityFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatMsgBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).openIdentitySuccess(data);
                }
            }
        });
    }

    /**
     * Makes the same list request as loadHistory, with flag 1 instead of 0, and reports through
     * requestNewMsgSuccess and requestNewMsgFail instead of the refresh methods.
     */
    @Override
    public void requestNewMsg(String caseId, String userId, long time) {
        ((ChatModel) getModel()).loadListData(caseId, userId, 1, time, pageSize, new DataCallback<List<ChatMsgBean>>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).requestNewMsgFail(msg);
                }
            }

            @Override
            public void onSuccessed(List<ChatMsgBean> data) {
                if (getView() != null) {
                    ((ChatView) getView()).requestNewMsgSuccess(data);
                }
            }
        });
    }

    /**
     * Sends with type "file". All three send methods report failure through the shared sendMsgFail
     * but report success through separate methods, so the view cannot tell which kind of send
     * failed.
     */
    @Override
    public void sendFileMsg(String caseId, String userId, String content, boolean source) {
        ((ChatModel) getModel()).sendMsg(caseId, userId, "file", content, source, new DataCallback<ChatMsgBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).sendMsgFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatMsgBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).sendFileSuccess(data);
                }
            }
        });
    }

    /**
     * Identical to sendFileMsg except for the type string "image" and the success method.
     */
    @Override
    public void sendImgMsg(String caseId, String userId, String content, boolean source) {
        ((ChatModel) getModel()).sendMsg(caseId, userId, "image", content, source, new DataCallback<ChatMsgBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).sendMsgFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatMsgBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).sendImgSuccess(data);
                }
            }
        });
    }

    /**
     * Uses type "text"; the source flag is passed to sendMsg unchanged.
     */
    @Override
    public void sendTextMsg(String caseId, String userId, String content, boolean source) {
        ((ChatModel) getModel()).sendMsg(caseId, userId, "text", content, source, new DataCallback<ChatMsgBean>() {
            @Override
            public void onError(int type, String msg) {
                if (getView() != null) {
                    ((ChatView) getView()).sendMsgFail(msg);
                }
            }

            @Override
            public void onSuccessed(ChatMsgBean data) {
                if (getView() != null) {
                    ((ChatView) getView()).sendTextSuccess(data);
                }
            }
        });
    }
}
