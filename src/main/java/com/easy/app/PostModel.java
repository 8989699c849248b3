/*
 * Abstract model that adds post deletion and paged notice loading to ApprovalModelBase, with
 * results delivered asynchronously through DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.PostBean;
import com.easy.mvp.base.model.BaseObjectBean;

import java.util.List;

public abstract class PostModel extends ApprovalModelBase {

    public abstract void deletePost(String userId, String postId, String recruitId, DataCallback<BaseObjectBean<String>> callback);
    public abstract void loadNotice(String groupId, int pageIndex, int pageSize, long groupSendTime, DataCallback<BaseObjectBean<List<PostBean>>> callback);
}
