/*
 * Presenter for a post detail screen. Each action except shareInfo first reads the logged-in
 * user's id from HeGlobal and returns without a request when that id is empty. Each action calls
 * the matching model method and passes the success or failure to the view only if a view is still
 * present when the async answer arrives. pageSize sets how many comments each comment request asks
 * for.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PostBean;
import com.easy.he.bean.ShareInfoBean;
import com.easy.he.global.HeGlobal;

import java.util.List;

public class PostDetailPresenter extends PostDetailModel {

    /**
     * Defaults to 20 unless the size constructor sets it. Both comment loads use it.
     */
    private int pageSize = 20;

    public PostDetailPresenter(int size) {
        this.pageSize = size;
    }

    public PostDetailPresenter() {
    }

    @Override
    protected PostModel2 createModel() {
        return new PostDataModel();
    }

    @Override
    public void shareInfo(String postId, String shareType) {
        // Unlike the other actions, this one sends no login check or user id and passes postId and
        // shareType straight to the model.
        getModel().shareInfo(postId, shareType, new DataCallback<ShareInfoBean>() {
            @Override
            public void onSuccessed(ShareInfoBean data) {
                // The view may be gone by the time the response arrives, so it is checked before
                // every callback.
                if (getView() != null) {
                    getView().shareInfoSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().shareInfoFailed(msg);
                }
            }
        });
    }

    @Override
    public void refreshLatestComment(String postId) {
        // With no user id the method returns early, and the view receives neither a success nor a
        // failure callback.
        String userId=HeGlobal.getLoginBean().getUser().getUserId();
        if(StringUtils.isEmpty(userId)){
            return;
        }
        // Refresh passes 0 as the comment cursor to fetch from the start. loadMoreLatestComment
        // passes the last comment id it already holds.
        getModel().loadLatestComment(userId,postId, 0, pageSize, new DataCallback<List<CommentBean>>() {
            @Override
            public void onSuccessed(List<CommentBean> data) {
                if (getView() != null) {
                    getView().refreshLatestCommentSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().refreshLatestCommentFailed(msg);
                }
            }
        });
    }

    @Override
    public void loadMoreLatestComment(String postId, long latestCommentId) {
        String userId=HeGlobal.getLoginBean().getUser().getUserId();
        if(StringUtils.isEmpty(userId)){
            return;
        }
        // latestCommentId is the cursor, so the model returns the page of comments after that id.
        getModel().loadLatestComment(userId,postId, latestCommentId, pageSize, new DataCallback<List<CommentBean>>() {
            @Override
            public void onSuccessed(List<CommentBean> data) {
                if (getView() != null) {
                    getView().loadMoreLatestCommentSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().loadMoreLatestCommentFailed(msg);
                }
            }
        });
    }

    @Override
    public void loadPostInfo(String postId, String userId) {
        // The logged-in id and the userId argument are both passed to the model as separate
        // values.
        String loginId=HeGlobal.getLoginBean().getUser().getUserId();
        if(StringUtils.isEmpty(loginId)){
            return;
        }
        getModel().loadPostInfo(loginId,postId, userId, new DataCallback<PostBean>() {
            @Override
            public void onSuccessed(PostBean data) {
                if (getView() != null) {
                    getView().loadPostInfoSucceed(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().loadPostInfoFailed(msg);
                }
            }
        });
    }

    @Override
    public void deletePost(String postId, String userId) {

        String loginId= HeGlobal.getLoginBean().getUser().getUserId();
        if(StringUtils.isEmpty(loginId)){
            return;
        }
        // The string returned on success is ignored, and the view is told only that the delete
        // succeeded.
        getModel().deletePost(loginId,postId, userId, new DataCallback<String>() {
            @Override
            public void onSuccessed(String data) {
                if (getView() != null) {
                    getView().deletePostSucceed();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().deletePostFailed(msg);
                }
            }
        });
    }
}
