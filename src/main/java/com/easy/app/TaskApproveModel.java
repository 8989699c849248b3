package com.easy.app;

import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * Sends a task approval decision as a POST carrying taskId, ispass, comment and userId. It hands
 * either the response's data or the error text to the callback, which may be null.
 */
public class TaskApproveModel extends ApproveModel {
    @Override
    public void approve(String taskId, int isPass, String comment, String userId, final DataCallback<String> callback) {
        // cancelTag runs before registerTag, and both use the same URL that tags the request
        // below.
        cancelTag(UrlConfig.ProcessUrls.approveUrl);
        registerTag(UrlConfig.ProcessUrls.approveUrl);
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(UrlConfig.ProcessUrls.approveUrl).tag(UrlConfig.ProcessUrls.approveUrl)).params("taskId", taskId, new boolean[0])).params("ispass", isPass, new boolean[0])).params("comment", comment, new boolean[0])).params("userId", userId, new boolean[0])).execute(new JsonCallback<BaseObjectBean<String>>() {
            @Override
            protected void onFailure(String error) {
                // A failure always carries code 0, because only the error text is available here.
                if (callback != null) {
                    callback.onError(0, error);
                }
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<String>> response) {
                if (callback != null) {
                    // Only the data field of the parsed BaseObjectBean body reaches the caller.
                    callback.onSuccessed(response.body().getData());
                }
            }
        });
    }
}
