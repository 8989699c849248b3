/*
 * Builds four comment POST requests, each passed to addTag and tagged with its own url, then
 * routes them through two shared senders. send serves add, adopt and like, whose answers carry a
 * CommentBean; sendText serves remove, whose answer carries a String. Both senders unwrap
 * getData() from the body and report failures as code 0 with the message, so callers see only the
 * data.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * The comment requests: add, adopt, like and remove.
 */
public class ReplyModel extends CommentPresenter2 {

    @Override
    public void addComment(String postsId, String parentId, String userId, String imgUrl, String content, int isOpen, DataCallback<CommentBean> callback) {
        addTag(UrlConfig.PostUrls.addCommentUrl);
        // The replyId passed by ReplyPresenter arrives here as parentId; imgUrl is sent as images
        // and content as comment.
        send(OkGo.<BaseObjectBean<CommentBean>>post(UrlConfig.PostUrls.addCommentUrl)
                .tag(UrlConfig.PostUrls.addCommentUrl)
                .params("userId", userId)
                .params("postsId", postsId)
                .params("parentId", parentId)
                .params("images", imgUrl)
                .params("comment", content)
                .params("isOpen", isOpen), callback);
    }

    @Override
    public void accepted(String commentId, String userId, DataCallback<CommentBean> callback) {
        addTag(UrlConfig.PostUrls.acceptedUrl);
        send(OkGo.<BaseObjectBean<CommentBean>>post(UrlConfig.PostUrls.acceptedUrl)
                .tag(UrlConfig.PostUrls.acceptedUrl)
                .params("userId", userId)
                .params("commentId", commentId), callback);
    }

    @Override
    public void likeComment(String commentId, String userId, int type, DataCallback<CommentBean> callback) {
        addTag(UrlConfig.PostUrls.likeCommentUrl);
        send(OkGo.<BaseObjectBean<CommentBean>>post(UrlConfig.PostUrls.likeCommentUrl)
                .tag(UrlConfig.PostUrls.likeCommentUrl)
                .params("userId", userId)
                .params("commentId", commentId)
                .params("type", type), callback);
    }

    @Override
    public void removeComment(String commentId, String userId, DataCallback<String> callback) {
        addTag(UrlConfig.PostUrls.removeCommentUrl);
        sendText(OkGo.<BaseObjectBean<String>>post(UrlConfig.PostUrls.removeCommentUrl)
                .tag(UrlConfig.PostUrls.removeCommentUrl)
                .params("userId", userId)
                .params("commentId", commentId), callback);
    }

    /** Sends the request and hands the answer's data, or its message, to callback. */
    static void send(PostRequest<BaseObjectBean<CommentBean>> request, DataCallback<CommentBean> callback) {
        // send is package-visible while sendText is private, so other classes in the package can
        // route a CommentBean request through it.
        request.execute(new BeanCallback<BaseObjectBean<CommentBean>>() {
            @Override
            protected void onFailure(String msg) {
                callback.onError(0, msg);
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<CommentBean>> response) {
                // Only getData() reaches the caller; the wrapper's other fields are dropped here.
                callback.onSuccessed(response.body().getData());
            }
        });
    }

    /**
     * Same as send, but for answers whose data is a String, as removeComment's is.
     */
    private static void sendText(PostRequest<BaseObjectBean<String>> request, DataCallback<String> callback) {
        request.execute(new BeanCallback<BaseObjectBean<String>>() {
            @Override
            protected void onFailure(String msg) {
                callback.onError(0, msg);
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<String>> response) {
                // The unwrapped String is handed on as is; ReplyPresenter's remove callback
                // ignores it.
                callback.onSuccessed(response.body().getData());
            }
        });
    }
}
