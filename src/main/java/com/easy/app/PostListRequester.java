/*
 * Fetches a page of posts by POSTing userId, type, timestamp and row through OkGo to the post list
 * URL. It hands the unwrapped list or an error message to the caller's DataCallback. Each call
 * first cancels any request still carrying the previous call's tag, so per instance only the
 * newest request can deliver a result.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class PostListRequester extends PostModelBase {
    private String requestTag = "";

    @Override
    public void requestListData(String userId, int type, long timestamp, int row, DataCallback<List<PostBean>> callback) {
        OkGo.getInstance().cancelTag(requestTag);
        // The tag joins the URL, type and timestamp with dashes. For example, type 2 and timestamp
        // 1700 give postListUrl-2-1700, so the next call can cancel exactly this request.
        requestTag = UrlConfig.PostUrls.postListUrl + "-" + type + "-" + timestamp;
        PostRequest<BaseObjectBean<List<PostBean>>> request = OkGo.<BaseObjectBean<List<PostBean>>>post(UrlConfig.PostUrls.postListUrl)
                .tag(requestTag)
                .params("userId", userId)
                .params("type", type)
                .params("timestamp", timestamp)
                .params("row", row);

        request.execute(new JsonCallback<BaseObjectBean<List<PostBean>>>() {
            @Override
            protected void onFailure(String msg) {
                // A null callback turns both branches into no-ops, while the request itself still
                // runs.
                if (callback != null) {
                    // Failures always report code 0, so only the message carries detail.
                    callback.onError(0, msg);
                }
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<List<PostBean>>> response) {
                if (callback != null) {
                    // The callback gets the data unwrapped from the BaseObjectBean body, not the
                    // whole response.
                    callback.onSuccessed(response.body().getData());
                }
            }
        });

    }
}
