/*
 * View callbacks for a single request's success or failure, plus the refresh and load-more
 * outcomes a list screen uses.
 */
package com.easy.app;

public interface RequestView extends BaseView {

    void onRequestSucceed(String message);

    void onRequestFailed(String errMsg);

    void refreshSuccess(Object data);

    void loadSuccess(Object data);

    void loadFail(String errMsg);

    void refreshFail(String errMsg);
}
