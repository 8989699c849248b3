/*
 * View callbacks for liking, loading more and refreshing comments; successes deliver a CommentBean
 * and failures a message.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;

public interface CommentView3 extends BaseView {
    void likeCommentFailed(String message);

    void likeCommentSucceed(CommentBean commentBean);

    void loadMoreCommentFailed(String message);

    void loadMoreCommentSucceed(CommentBean commentBean);

    void refreshCommentFailed(String message);

    void refreshCommentSucceed(CommentBean commentBean);
}
