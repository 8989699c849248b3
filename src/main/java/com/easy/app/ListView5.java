/*
 * View callbacks for list screens that report refresh outcomes apart from load-more outcomes.
 */
package com.easy.app;

public interface ListView5 extends BaseView {

    void refreshSuccess(Object data);

    void loadSuccess(Object data);

    void loadFail(String errMsg);

    void refreshFail(String errMsg);
}
