package com.easy.app;

/**
 * Presenter contract for the case list: a plain list and a filtered one, each refreshed and paged.
 */
public abstract class PagedPresenter extends ViewBoundPresenter<CaseListView, CaseDataSource> {

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void queryRefresh(String searchKey, String startTime, String endTime, String projectGuid, String judgementStatus);

    public abstract void queryLoadMore(String searchKey, String startTime, String endTime, String projectGuid, String judgementStatus);
}
