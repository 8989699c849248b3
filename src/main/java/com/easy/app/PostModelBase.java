package com.easy.app;

import com.easy.he.bean.PostBean;

import java.util.List;

/**
 * Loads one page of a board's posts.
 */
public abstract class PostModelBase extends OkGoModel {

    public abstract void requestListData(String userId, int type, long timestamp, int row, DataCallback<List<PostBean>> callback);
}
