/*
 * Abstract data model for PostDetailView and PostModel2, declaring post loading, latest-comment
 * refresh and load-more, sharing and deletion.
 */
package com.easy.app;

public abstract class PostDetailModel extends BaseDataModel<PostDetailView, PostModel2> {

    public abstract void loadPostInfo(String postId, String userId);

    public abstract void loadMoreLatestComment(String postId, long time);

    public abstract void refreshLatestComment(String postId);

    public abstract void shareInfo(String id, String userId);

    public  abstract void deletePost(String id, String userId);
}
