package com.easy.app;

/**
 * The tender list's refresh and load-more results.
 */
public interface TenderListView extends BaseView {

    void refreshSuccess(Object data);

    void refreshFail(String errMsg);

    void loadSuccess(Object data);

    void loadFail(String errMsg);
}
