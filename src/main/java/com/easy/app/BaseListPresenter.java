package com.easy.app;

/**
 * Presenter of a board's post list, paged by the update time of the last post.
 */
public abstract class BaseListPresenter extends ViewBoundPresenter<ListView4, PostModelBase> {

    public abstract void refreshList(String userId, int type, long timestamp, int pageSize);

    public abstract void loadMoreList(String userId, int type, long timestamp, int pageSize);
}
