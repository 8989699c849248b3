/*
 * Generic presenter contract whose subclasses publish a set of OkGo HTTP parameters.
 */
package com.easy.app;

import com.lzy.okgo.model.HttpParams;

public abstract class BasePublishPresenter<V extends BaseView, M extends Detachable> extends ViewBoundPresenter<V, M> {

    public abstract void publish(HttpParams parameters);
}
