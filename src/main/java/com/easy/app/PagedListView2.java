/*
 * View callbacks for success or failure of refresh, load and conflict operations.
 */
package com.easy.app;

public interface PagedListView2 extends BaseView {
    void refreshSuccess(Object data);
    void loadSuccess(Object data);
    void refreshFail(String msg);
    void loadFail(String msg);
    void conflictSucceed();
    void conflictFailed(String msg);
}
