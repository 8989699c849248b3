package com.easy.app;

import com.easy.he.bean.PostBean;

import java.util.List;

/**
 * One page of the posts that match a keyword.
 */
public abstract class BasePostModel extends OkGoModel {

    public abstract void requestListData(String userId, int type, String keyword, int pageSize, int pageNumber, DataCallback<List<PostBean>> callback);
}
