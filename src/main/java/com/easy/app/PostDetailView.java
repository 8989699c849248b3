/*
 * Five request outcomes are paired as success and failure. Every failure carries a message, and
 * every success except deletion carries the loaded data. The latest comments have separate pairs
 * for the first page and for later pages.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PostBean;
import com.easy.he.bean.ShareInfoBean;

import java.util.List;

/**
 * A post's detail screen: the post, its latest comments, sharing and deleting.
 */
public interface PostDetailView extends BaseView {
    void loadPostInfoSucceed(PostBean postBean);

    void loadPostInfoFailed(String msg);

    void refreshLatestCommentSucceed(List<CommentBean> data);

    void refreshLatestCommentFailed(String msg);

    void loadMoreLatestCommentSucceed(List<CommentBean> data);

    void loadMoreLatestCommentFailed(String msg);

    void shareInfoSucceed(ShareInfoBean info);

    void shareInfoFailed(String msg);

    void deletePostSucceed();

    void deletePostFailed(String msg);
}
