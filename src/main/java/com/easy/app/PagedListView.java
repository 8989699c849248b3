/*
 * View callbacks for paged load and refresh outcomes: a message on failure, data on success.
 */
package com.easy.app;

/**
 * 分页列表
 */

public interface PagedListView extends BaseView {
    void loadFail(String msg);

    void loadSuccess(Object data);

    void refreshFail(String msg);

    void refreshSuccess(Object data);

}
