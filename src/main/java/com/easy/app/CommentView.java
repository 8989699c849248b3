/*
 * View callbacks reporting whether adding or removing a comment succeeded, with the added
 * CommentBean or an error message.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;

public interface CommentView extends BaseView {
    void addCommentSucceed(CommentBean commentBean);
    void addCommentFailed(String message);
    void removeCommentSucceed();
    void removeCommentFailed(String msg);
}
