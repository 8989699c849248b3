/*
 * Each call reads the logged-in user's id from HeGlobal and passes it, with the arguments, to the
 * ReplyModel made by createModel. Add and remove results reach the view only while getView() is
 * non-null, so a callback that arrives after the view is gone is dropped. accepted bypasses the
 * view and hands the model's result straight to the caller's callback.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.global.HeGlobal;

/**
 * Adds a comment or a reply, and removes one's own, for the post and thread screens.
 */
public class ReplyPresenter extends CommentModel {

    @Override
    protected CommentPresenter2 createModel() {
        return new ReplyModel();
    }

    @Override
    public void addComment(String postId, String replyId, String imgUrl, String content, int isOpen) {
        // Requires a login: HeGlobal.getLoginBean() and its user are dereferenced without checks.
        String userId = HeGlobal.getLoginBean().getUser().getUserId();
        // replyId is passed in the model's parentId slot.
        getModel().addComment(postId, replyId, userId, imgUrl, content, isOpen, new DataCallback<CommentBean>() {
            @Override
            public void onSuccessed(CommentBean data) {
                if (getView() != null) {
                    getView().addCommentSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().addCommentFailed(msg);
                }
            }
        });
    }

    @Override
    public void removeComment(String commentId) {
        String userId = HeGlobal.getLoginBean().getUser().getUserId();
        getModel().removeComment(commentId, userId, new DataCallback<String>() {
            @Override
            public void onSuccessed(String data) {
                if (getView() != null) {
                    getView().removeCommentSucceed();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().removeCommentFailed(msg);
                }
            }
        });
    }

    /**
     * Adopts the comment as the post's answer.
     */
    public void accepted(String commentId, DataCallback<CommentBean> callback) {
        String userId = HeGlobal.getLoginBean().getUser().getUserId();
        getModel().accepted(commentId, userId, callback);
    }
}
