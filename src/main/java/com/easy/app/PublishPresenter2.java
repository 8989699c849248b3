/*
 * Sends publish parameters through the model created by createModel and reports the resulting
 * post, or the error message, back to the attached view.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.model.HttpParams;

/**
 * 发布表现层
 */
public class PublishPresenter2 extends BasePublishPresenter<PublishView, PublishPresenter> {

    @Override
    protected PublishPresenter createModel() {
        return new PublishModel();
    }

    @Override
    public void publish(HttpParams parameters) {
        // With no view attached there is nobody to notify, so the request is never sent.
        if (getView() == null) {
            return;
        }
        getModel().publish(parameters, new DataCallback<BaseObjectBean<PostBean>>() {
            @Override
            public void onSuccessed(BaseObjectBean<PostBean> response) {
                // The view is checked again because it may have been detached while the request
                // was in flight.
                if (getView() != null) {
                    getView().publishSuccessed(response.getData());
                }
            }

            @Override
            public void onError(int status, String message) {
                if (getView() != null) {
                    getView().publishFiled(message);
                }
            }
        });
    }
}
