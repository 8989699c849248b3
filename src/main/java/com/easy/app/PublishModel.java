/*
 * Sends the caller's HttpParams to the save url, tagged with that url after addTag is called with
 * it. The full response body comes back on success, or code 0 and the message on failure.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.he.global.UrlConfig;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * Saves a new or edited post through posts/savePosts.do.
 */
public class PublishModel extends PublishPresenter {

    @Override
    public void publish(HttpParams httpParams, final DataCallback<BaseObjectBean<PostBean>> resultCallback) {
        addTag(UrlConfig.PostUrls.savePostsUrl);
        OkGo.<BaseObjectBean<PostBean>>post(UrlConfig.PostUrls.savePostsUrl)
                .tag(UrlConfig.PostUrls.savePostsUrl)
                .params(httpParams)
                .execute(new BeanCallback<BaseObjectBean<PostBean>>() {
                    @Override
                    protected void onFailure(String msg) {
                        resultCallback.onError(0, msg);
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<PostBean>> response) {
                        resultCallback.onSuccessed(response.body());
                    }
                });
    }
}
