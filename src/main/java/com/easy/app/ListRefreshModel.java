/*
 * Abstract model for reloading list data by page number and keywords.
 */
package com.easy.app;

public abstract class ListRefreshModel extends BaseDataModel<ListView, ChatPresenter> {
    public abstract void refreshListData(String currPageNum, String keywords);
}
