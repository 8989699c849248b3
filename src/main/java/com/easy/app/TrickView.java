/*
 * View callbacks for refresh and load-more outcomes, with untyped success data.
 */
package com.easy.app;

public interface TrickView extends BaseView {
    void refreshSuccess(Object data);

    void refreshFail(String msg);

    void loadSuccess(Object data);

    void loadFail(String msg);
}
