/*
 * Loads a topic's comments page by page and sends likes for a topic. Each method reads the user id
 * from the current login when it is called and returns silently if that id is empty. It then calls
 * the model with the page size given at construction. The reply goes to the paired success or
 * failure method on the view, but only while a view is attached. A refresh asks for the first page
 * with time 0. Loading more passes the time the caller supplies.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.global.HeGlobal;

public class CommentPresenter extends CommentPresenter4{
    /**
     * Fixed at construction and used for every refresh and load-more request.
     */
    private int pageSize;

    public CommentPresenter(int pageSize) {
        this.pageSize = pageSize;
    }


    @Override
    protected CommentModel3 createModel() {
        return new CommentModelImpl2();
    }

    @Override
    public void refreshComment(String topicId) {
        // Read on every call rather than cached, so a request always uses whoever is logged in at
        // that moment.
        final String userId = HeGlobal.getLoginBean().getUser().getUserId();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // Time 0L stands for the start of the list, where load-more instead sends the caller's
        // time value.
        getModel().loadComment(userId, topicId, pageSize, 0L, new DataCallback<CommentBean>() {
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().refreshCommentFailed(msg);
                }
            }

            @Override
            public void onSuccessed(CommentBean data) {
                if (getView() != null) {
                    getView().refreshCommentSucceed(data);
                }
            }
        });
    }

    @Override
    public void loadMoreComment(String topicId, long time) {
        final String userId = HeGlobal.getLoginBean().getUser().getUserId();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // The time comes straight from the caller and is not checked here.
        getModel().loadComment(userId, topicId, pageSize, time, new DataCallback<CommentBean>() {
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().loadMoreCommentFailed(msg);
                }
            }

            @Override
            public void onSuccessed(CommentBean data) {
                if (getView() != null) {
                    getView().loadMoreCommentSucceed(data);
                }
            }
        });
    }

    @Override
    public void likeComment(String topicId, int likeStatus) {
        final String userId = HeGlobal.getLoginBean().getUser().getUserId();
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // The like status is passed through unchanged, and the success reply carries a CommentBean
        // for the view.
        getModel().likeComment(userId, topicId, likeStatus, new DataCallback<CommentBean>() {
            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().likeCommentFailed(msg);
                }
            }

            @Override
            public void onSuccessed(CommentBean data) {
                if (getView() != null) {
                    getView().likeCommentSucceed(data);
                }
            }
        });
    }
}
