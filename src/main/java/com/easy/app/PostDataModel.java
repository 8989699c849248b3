/*
 * Sends the post operations as OkGo POST requests: deleting a post, loading its latest comments,
 * loading its details, and fetching share information. Each method first calls cancelRequest with
 * its endpoint URL, then tags the new request with that same URL, so repeated calls to one
 * endpoint share a cancel key. BeanCallback parses each response into a BaseObjectBean, and only
 * its data field reaches the caller's DataCallback. A failure arrives as a message and is passed
 * on with status 0. A null callback is accepted and the result is simply dropped.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PostBean;
import com.easy.he.bean.ShareInfoBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 帖子模型
 *
 */
public class PostDataModel extends PostModel2 {


    @Override
    public void deletePost(String userId, String postId, String type, final DataCallback<String> callback) {
        // The URL given to cancelRequest equals the tag set just below, which is how an earlier
        // delete that is still pending can be found.
        cancelRequest(UrlConfig.PostUrls.removePostsUrl);
        // The server reads the post id under the key "postsId", and the type string is sent
        // unchanged.
        OkGo.<BaseObjectBean<String>>post(UrlConfig.PostUrls.removePostsUrl)
                .tag(UrlConfig.PostUrls.removePostsUrl)
                .params("userId", userId)
                .params("postsId", postId)
                .params("type", type)
                .execute(new BeanCallback<BaseObjectBean<String>>() {
                    @Override
                    protected void onFailure(String msg) {
                        // onFailure supplies only a message, so the status handed on is always 0.
                        if (callback != null) {
                            callback.onError(0, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        if (callback != null) {
                            // The wrapper is unwrapped here: the caller gets getData() and never
                            // sees the BaseObjectBean itself.
                            callback.onSuccessed(response.body().getData());
                        }
                    }
                });
    }

    /**
     * 获取最新的评论
     *
     * @param postId
     */
    @Override
    public void loadLatestComment(String userId, String postId, long timeStamp, int size, final DataCallback<List<CommentBean>> callback) {
        // This endpoint gets its own cancel key, so a pending comment load does not cancel a
        // details or delete request.
        cancelRequest(UrlConfig.PostUrls.newCommentListUrl);
        // The timestamp and size go out as "timestamp" and "row", and the server picks which
        // comments match that time and count.
        OkGo.<BaseObjectBean<List<CommentBean>>>post(UrlConfig.PostUrls.newCommentListUrl)
                .tag(UrlConfig.PostUrls.newCommentListUrl)
                .params("userId", userId)
                .params("postsId", postId)
                .params("timestamp", timeStamp)
                .params("row", size)
                .execute(new BeanCallback<BaseObjectBean<List<CommentBean>>>() {
                    @Override
                    protected void onFailure(String msg) {
                        if (callback != null) {
                            callback.onError(0, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<CommentBean>>> response) {
                        if (callback != null) {
                            // The parsed comment list is handed on as it is, including when it is
                            // empty.
                            callback.onSuccessed(response.body().getData());
                        }
                    }
                });
    }

    /**
     * 加载帖子的详情信息
     *
     * @param postId
     */
    @Override
    public void loadPostInfo(String userId, String postId, String type, final DataCallback<PostBean> callback) {
        // Loading details again for any post cancels an earlier details request, because the key
        // is the URL, not the post id.
        cancelRequest(UrlConfig.PostUrls.postsDetailUrl);
        OkGo.<BaseObjectBean<PostBean>>post(UrlConfig.PostUrls.postsDetailUrl)
                .tag(UrlConfig.PostUrls.postsDetailUrl)
                .params("userId", userId)
                .params("postsId", postId)
                .params("type", type)
                .execute(new BeanCallback<BaseObjectBean<PostBean>>() {

                    @Override
                    protected void onFailure(String msg) {
                        if (callback != null) {
                            callback.onError(0, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<PostBean>> response) {
                        if (callback != null) {
                            // The parsed PostBean is handed on without any further check.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                });
    }

    /**
     * 获取分享页面案例必要信息
     *
     * @param postId 分享案例的id
     */
    @Override
    public void shareInfo(String postId, String type, final DataCallback<ShareInfoBean> callback) {
        // Unlike the other calls, this one sends no userId: only the post id and type are sent.
        cancelRequest(UrlConfig.PostUrls.shareInfoUrl);
        OkGo.<BaseObjectBean<ShareInfoBean>>post(UrlConfig.PostUrls.shareInfoUrl)
                .tag(UrlConfig.PostUrls.shareInfoUrl)
                .params("postsId", postId)
                .params("type", type)
                .execute(new BeanCallback<BaseObjectBean<ShareInfoBean>>() {

                    @Override
                    protected void onFailure(String msg) {
                        if (callback != null) {
                            callback.onError(0, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<ShareInfoBean>> response) {
                        if (callback != null) {
                            // The caller receives the ShareInfoBean taken from the data field.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                });
    }
}
