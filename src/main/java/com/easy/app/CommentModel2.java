/*
 * Declares the comment calls for recruitments and tenders: paging their comments, adding one, and
 * deleting one by comment id. Each call answers through a DataCallback, and add and delete answer
 * with a string.
 */
package com.easy.app;

import com.easy.he.bean.NewCommentBean;

import java.util.List;

/**
 * Comments on a recruitment ("trick") or a tender; results arrive through the callbacks.
 */
public abstract class CommentModel2 extends ApprovalModelBase {

    public abstract void getRecruitCommentList(String userId, String recruitId, int page, int pageRow, DataCallback<List<NewCommentBean>> callback);

    public abstract void getTenderCommentList(String userId, String tenderingId, int page, int pageRow, DataCallback<List<NewCommentBean>> callback);

    public abstract void addTrickComment(String userId, String recruitId, String content, DataCallback<String> callback);

    public abstract void addTenderComment(String userId, String tenderingId, String content, DataCallback<String> callback);

    /**
     * Delete takes only the comment id, not the recruitment or tender it belongs to.
     */
    public abstract void deleteTrickComment(String userId, String commentId, DataCallback<String> callback);

    public abstract void deleteTenderComment(String userId, String commentId, DataCallback<String> callback);
}
