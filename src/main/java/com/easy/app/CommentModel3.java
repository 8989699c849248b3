package com.easy.app;

import com.easy.he.bean.CommentBean;

/**
 * A comment thread: the comment with a page of its replies, and liking it.
 */
public abstract class CommentModel3 extends ApprovalModelBase {

    public abstract void loadComment(String userId, String commentId, int pageSize, long timestamp, DataCallback<CommentBean> callback);

    public abstract void likeComment(String userId, String commentId, int type, DataCallback<CommentBean> callback);
}
