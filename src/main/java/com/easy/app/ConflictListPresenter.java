/*
 * Presenter contract bound to PagedListView2 and ApprovalConflictRequester, in which every
 * operation, whether paging or conflict marking, takes the current search keyword.
 */
package com.easy.app;

public abstract class ConflictListPresenter extends ViewBoundPresenter<PagedListView2, ApprovalConflictRequester> {

    public abstract void refresh(String keyword);

    public abstract void loadMore(String keyword);

    public abstract void nonConflict(String keyword);

    public abstract void haveConflict(String keyword);

    public abstract void nonConflictByOneClick(String keyword);
}
