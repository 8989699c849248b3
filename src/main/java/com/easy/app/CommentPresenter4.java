package com.easy.app;

/**
 * Subclasses page comments by lastTime rather than by page number.
 */
public abstract class CommentPresenter4 extends ViewBoundPresenter<CommentView3, CommentModel3>{

    /**
     * 获取刷新的评论内容
     * @param articleId
     */
    public abstract void refreshComment(String articleId);

    /**
     * 获取加载更多的评论内容
     * @param articleId
     * @param lastTime
     */
    public abstract void loadMoreComment(String articleId, long lastTime);

    /**
     * 点赞评论
     * @param commentId
     * @param type
     */
    public abstract void likeComment(String commentId, int type);

}
