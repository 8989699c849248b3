/*
 * Declares the comment actions of posting, accepting, liking and removing. Each reports its
 * outcome later through a DataCallback instead of returning a value.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;

public abstract class CommentPresenter2 extends OkGoModel {
    public abstract void addComment(String content, String targetId, String userId, String replyId, String templateId, int tryCount, DataCallback<CommentBean> callback);

    public abstract void accepted(String commentId, String userId, DataCallback<CommentBean> callback);

    public abstract void likeComment(String commentId, String userId, int type, DataCallback<CommentBean> callback);

    /**
     * Removal reports a String, while the other three actions report a CommentBean.
     */
    public abstract void removeComment(String commentId, String userId, DataCallback<String> callback);
}
