/*
 * Callbacks a comment screen receives, with a success and a failure method for each of refreshing,
 * paging, adding and deleting comments.
 */
package com.easy.app;

import com.easy.he.bean.NewCommentBean;

import java.util.List;

public interface CommentView2 extends BaseView {

    void refreshCommentListSucceed(List<NewCommentBean> result);

    void refreshCommentListFailed(String msg);

    void loadMoreCommentListSucceed(List<NewCommentBean> result);

    void loadMoreCommentListFailed(String msg);

    void addCommentSucceed();

    void addCommentFailed(String msg);

    void deleteCommentSucceed();

    void deleteCommentFailed(String msg);
}
