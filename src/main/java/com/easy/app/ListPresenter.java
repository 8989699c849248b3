/*
 * Binds a ListLoadView to a ConflictListApi; subclasses refresh or page a list by user id and
 * type.
 */
package com.easy.app;

public abstract class ListPresenter extends ViewBoundPresenter<ListLoadView, ConflictListApi> {

    public abstract void refresh(String userId, String type);

    public abstract void loadMore(String userId, String type);
}
