package com.easy.app;

/**
 * The name some presenters use for ViewBoundPresenter.
 */
public abstract class BaseDataModel<V extends BaseView, M extends Detachable> extends ViewBoundPresenter<V, M> {
}
