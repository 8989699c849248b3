/*
 * Loads the chats on one post by POSTing the post id and user id. It returns the data list, or the
 * failure message with code 0, through the callback.
 */
package com.easy.app;

import com.easy.he.bean.ChatBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The chats (responses) on one post.
 */
public class ChatPresenterImpl extends ChatPresenter {

    /**
     * The URL is added as a tag once, at construction, and every loadResponse request is tagged
     * with it.
     */
    public ChatPresenterImpl() {
        addTag(UrlConfig.PostUrls.chatListUrl);
    }

    @Override
    public void loadResponse(String postsId, String userId, DataCallback<List<ChatBean>> callback) {
        // Nothing is cancelled before sending, unlike the URL-tagged models, so overlapping calls
        // both run.
        OkGo.<BaseObjectBean<List<ChatBean>>>post(UrlConfig.PostUrls.chatListUrl)
                .tag(UrlConfig.PostUrls.chatListUrl)
                .params("postsId", postsId)
                .params("userId", userId)
                .execute(new JsonCallback<BaseObjectBean<List<ChatBean>>>() {
                    @Override
                    protected void onFailure(String message) {
                        callback.onError(0, message);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<ChatBean>>> response) {
                        callback.onSuccessed(response.body().getData());
                    }
                });
    }
}
