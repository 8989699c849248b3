/*
 * Declares refresh and load-more list requests, each taking a user id and a createTime value.
 */
package com.easy.app;

public abstract class ListPresenter2 extends BaseDataModel<PagedListView, PostPresenter> {
    public abstract  void loadMoreListData(String userId, long createTime);

    public abstract void refreshListData(String userId, long createTime);
}
