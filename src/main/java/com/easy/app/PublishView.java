package com.easy.app;

import com.easy.he.bean.PostBean;

/**
 * The publish screen: told when the post was saved or why not.
 */
public interface PublishView extends BaseView {
    void publishSuccessed(PostBean bean);

    void publishFiled(String err);
}
