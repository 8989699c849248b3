package com.easy.app;

import com.easy.he.bean.ChatBean;

import java.util.List;

/**
 * The chats on one's post, loaded in one refresh.
 */
public interface ListView extends BaseView {
    void refreshSuccess(List<ChatBean> data);

    void refreshFail(String msg);
}
