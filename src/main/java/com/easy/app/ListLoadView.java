/*
 * View callbacks that keep refresh results apart from load-more results.
 */
package com.easy.app;

public interface ListLoadView extends BaseView {
    void refreshSuccess(Object object);
    void loadSuccess(Object object);
    void refreshFail(String msg);
    void loadFail(String msg);
}
