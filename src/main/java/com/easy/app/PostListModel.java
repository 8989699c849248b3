/*
 * Posts the user id, timestamp and page size (sent as row) to the response list url, tagged with
 * that url. The whole response body, wrapper included, goes to the callback. Failures reach
 * callback.onError with code 0 and the message.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The resources the user responded to (posts/myResponseList.do), newest first, older than times.
 */
public class PostListModel extends PostPresenter {

    @Override
    public void loadResponse(String userId, int pageSize, long times, final DataCallback<BaseObjectBean<List<PostBean>>> callback) {
        setRequestUrl(UrlConfig.PostUrls.myResponseListUrl);
        OkGo.<BaseObjectBean<List<PostBean>>>post(UrlConfig.PostUrls.myResponseListUrl)
                .tag(UrlConfig.PostUrls.myResponseListUrl)
                .params("userId", userId)
                .params("timestamp", times)
                .params("row", pageSize)
                .execute(new BeanCallback<BaseObjectBean<List<PostBean>>>() {
                    @Override
                    protected void onFailure(String msg) {
                        callback.onError(0, msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<List<PostBean>>> response) {
                        // The wrapper is passed on, not its getData(), so the caller unwraps the
                        // data itself.
                        callback.onSuccessed(response.body());
                    }
                });
    }
}
