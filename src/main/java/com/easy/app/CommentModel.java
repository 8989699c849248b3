/*
 * Abstract comment model bound to CommentView and CommentPresenter2 that adds comments to posts
 * and removes them by id.
 */
package com.easy.app;

public abstract class CommentModel extends BaseDataModel<CommentView, CommentPresenter2> {
    /**
     * 添加评论
     */
    public abstract void addComment(String postId, String userId, String content, String parentId, int type);

    /**
     * 删除评论
     */
    public abstract void removeComment(String commentId);
}
