package com.easy.app;

import com.easy.he.bean.PostBean;

import java.util.List;

/**
 * A board's post list: the first page and the following ones.
 */
public interface ListView4 extends BaseView {
    void refreshSuccess(List<PostBean> data);

    void refreshFail(String msg);

    void loadSuccess(List<PostBean> data);

    void loadFail(String msg);
}
