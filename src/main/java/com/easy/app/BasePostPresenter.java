/*
 * Presenter contract binding PostView to PostModel: refreshing and paging a post list by time, and
 * deleting a post.
 */
package com.easy.app;

public abstract class BasePostPresenter extends ViewBoundPresenter<PostView, PostModel> {

    public abstract void refreshListData(String menuId, int type, long time);

    public abstract void loadMoreListData(String menuId, int type, long time);

    public abstract void deletePost(String userId, String postId, String type);
}
