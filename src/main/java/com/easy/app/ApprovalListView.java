package com.easy.app;

/**
 * The approval tables' view: list callbacks and the outcome of cancelling an application.
 */
public interface ApprovalListView extends BaseView {

    void refreshSuccess(Object data);

    void refreshFail(String msg);

    void loadSuccess(Object data);

    void loadFail(String msg);

    void cancelProcessSucceed();

    void cancelProcessFailed(String reason);
}
