/*
 * Declares the presenter calls for a TrickView post list: reload the first page, or load the next
 * one.
 */
package com.easy.app;

public abstract class ListPresenterBase extends ViewBoundPresenter<TrickView, BasePostModel> {

    public abstract void refreshList(String userId, int loadType, String lastContent, int lastValue, int size);

    public abstract void loadMoreList(String userId, int loadType, String lastContent, int lastValue, int size);
}
