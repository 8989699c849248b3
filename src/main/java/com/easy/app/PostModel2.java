/*
 * Declares the post detail operations: loading a post and its latest comments, fetching share
 * information, and deleting a post from a circle. Each operation answers through a DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.CommentBean;
import com.easy.he.bean.PostBean;
import com.easy.he.bean.ShareInfoBean;

import java.util.List;

public abstract class PostModel2 extends ApprovalModelBase {

	public abstract void loadPostInfo(String postId, String userId, String userName, DataCallback<PostBean> callback);

	public abstract void loadLatestComment(String postId, String userId, long time, int pageSize, DataCallback<List<CommentBean>> callback);

	public abstract void shareInfo(String postId, String showName, DataCallback<ShareInfoBean> callback);

	public abstract void deletePost(String postId, String circleId, String userId, DataCallback<String> callback);
}
