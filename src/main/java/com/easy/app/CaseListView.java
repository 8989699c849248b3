/*
 * Callbacks a presenter uses to report the result of refreshing a case list or loading its next
 * page.
 */
package com.easy.app;

import com.easy.he.bean.CaseListBean;

import java.util.List;

public interface CaseListView extends BaseView {

    /**
     * 刷新成功
     */
    void refreshSucceed(List<CaseListBean> data);

    /**
     * 刷新失败
     */
    void refreshFailed(String msg);

    /**
     * 加载更多成功
     */
    void loadMoreSucceed(List<CaseListBean> data);

    /**
     * 加载更多失败
     */
    void loadMoreFailed(String msg);
}
