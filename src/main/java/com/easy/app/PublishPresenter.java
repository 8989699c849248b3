/*
 * Abstract OkGoModel whose publish takes HTTP params and delivers a BaseObjectBean wrapping a
 * PostBean to the callback.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.model.HttpParams;

public abstract class PublishPresenter extends OkGoModel {
    public abstract void publish(HttpParams httpParams, DataCallback<BaseObjectBean<PostBean>> resultCallback);
}
