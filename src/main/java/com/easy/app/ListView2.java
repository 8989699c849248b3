/*
 * Callbacks for a notice list: the first page or a later page arrived, or failed with a message.
 */
package com.easy.app;

import com.easy.he.bean.NoticeBean;

import java.util.List;

public interface ListView2 extends BaseView {

    void refreshSuccess(List<NoticeBean> data);

    void refreshFail(String msg);

    void loadSuccess(List<NoticeBean> data);

    void loadFail(String msg);
}
