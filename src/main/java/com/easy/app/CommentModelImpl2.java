/*
 * Loads one comment with a page of its replies, and likes a comment. Both are POSTs whose built
 * request and callback are handed to ReplyModel.send. Each call first cancels the request still
 * running under its URL.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;

public class CommentModelImpl2 extends CommentModel3 {

    @Override
    public void loadComment(String userId, String commentId, int pageSize, long timestamp, DataCallback<CommentBean> callback) {
        cancelRequest(UrlConfig.PostUrls.moreCommentListUrl);
        // Replies are paged by timestamp, with "row" as the page size, rather than by page number.
        ReplyModel.send(OkGo.<BaseObjectBean<CommentBean>>post(UrlConfig.PostUrls.moreCommentListUrl)
                .tag(UrlConfig.PostUrls.moreCommentListUrl)
                .params("userId", userId)
                .params("commentId", commentId)
                .params("row", pageSize)
                .params("timestamp", timestamp), callback);
    }

    @Override
    public void likeComment(String userId, String commentId, int type, DataCallback<CommentBean> callback) {
        cancelRequest(UrlConfig.PostUrls.likeCommentUrl);
        ReplyModel.send(OkGo.<BaseObjectBean<CommentBean>>post(UrlConfig.PostUrls.likeCommentUrl)
                .tag(UrlConfig.PostUrls.likeCommentUrl)
                .params("userId", userId)
                .params("commentId", commentId)
                .params("type", type), callback);
    }
}
