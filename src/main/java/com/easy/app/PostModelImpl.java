/*
 * Two POST requests follow one pattern: addTag is called with the url, and the request is tagged
 * with the same url. On success the full response body goes to the DataCallback; on failure it
 * gets code 0 and the message. deletePost sends the post id as postsId. loadNotice fetches a page
 * of the user's own posts by type, using timestamp and pageSize, which is sent as row.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * One's own posts (posts/myPostsList.do) and deleting one of them.
 */
public class PostModelImpl extends PostModel {

    @Override
    public void deletePost(String userId, String postId, String type, final DataCallback<BaseObjectBean<String>> callback) {
        addTag(UrlConfig.PostUrls.removePostsUrl);
        // The post id goes out under the field name postsId, and type is forwarded unchanged.
        OkGo.<BaseObjectBean<String>>post(UrlConfig.PostUrls.removePostsUrl)
                .tag(UrlConfig.PostUrls.removePostsUrl)
                .params("userId", userId)
                .params("postsId", postId)
                .params("type", type)
                .execute(new BeanCallback<BaseObjectBean<String>>() {
                    @Override
                    protected void onFailure(String msg) {
                        callback.onError(0, msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        callback.onSuccessed(response.body());
                    }
                });
    }

    @Override
    public void loadNotice(String userId, int type, int pageSize, long time, final DataCallback<BaseObjectBean<List<PostBean>>> callback) {
        addTag(UrlConfig.PostUrls.myPostsListUrl);
        // The page is chosen by timestamp and sized by row, and one url serves every type value.
        OkGo.<BaseObjectBean<List<PostBean>>>post(UrlConfig.PostUrls.myPostsListUrl)
                .tag(UrlConfig.PostUrls.myPostsListUrl)
                .params("userId", userId)
                .params("type", type)
                .params("timestamp", time)
                .params("row", pageSize)
                .execute(new BeanCallback<BaseObjectBean<List<PostBean>>>() {
                    @Override
                    protected void onFailure(String msg) {
                        callback.onError(0, msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<PostBean>>> response) {
                        // As in deletePost, the wrapper is handed on whole, so the caller reads
                        // getData() itself.
                        callback.onSuccessed(response.body());
                    }
                });
    }
}
