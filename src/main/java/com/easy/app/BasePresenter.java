/*
 * Base for presenters that keep their view behind a WeakReference and hold a model of type M that
 * subclasses supply through createModel; subclasses decide how attach and detach set both fields.
 */
package com.easy.app;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView, M extends Detachable> {
    protected WeakReference<V> view;

    protected M model;

    public abstract void attach(V view);

    public abstract void detach();

    protected abstract M createModel();

    protected M getModel() {
        return model;
    }

    protected V getView() {
        // Returns null once the view is collected or detached.
        return view == null ? null : view.get();
    }
}
