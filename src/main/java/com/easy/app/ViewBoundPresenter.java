/*
 * Base presenter that holds its view through a WeakReference, creates its model once on first
 * attach, and on detach clears the view and calls the model's onDetach.
 */
package com.easy.app;

import java.lang.ref.WeakReference;

public abstract class ViewBoundPresenter<V extends BaseView, M extends Detachable>
        extends BasePresenter<V, M> {


    @Override
    public void attach(V baseView) {
        // A second attach while a view is held keeps the first view and ignores the new one.
        if (view == null) {
            view = new WeakReference<>(baseView);
        }
        if (model == null) {
            model = createModel();
        }
    }

    @Override
    public void detach() {
        if (view != null) {
            view.clear();
            view = null;
        }
        if (getModel() != null) {
            getModel().onDetach();
        }
    }
}
