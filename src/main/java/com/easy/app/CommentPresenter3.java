/*
 * Declares the comment actions a presenter must provide for its bound comment view and model:
 * deleting and adding tender and trick comments, and refreshing or paging tender and recruit
 * comment lists.
 */
package com.easy.app;

public abstract class CommentPresenter3 extends ViewBoundPresenter<CommentView2, CommentModel2> {

    public abstract void deleteTenderComment(String commentId);

    public abstract void deleteTrickComment(String commentId);

    public abstract void addTenderComment(String tenderId, String content);

    public abstract void addTrickComment(String cardId, String content);

    public abstract void  refreshTenderCommentList(String tenderId);

    public abstract void  loadMoreTenderCommentList(String tenderId);

    public abstract void  refreshRecruitCommentList(String recruitId);

    public abstract void  loadMoreRecruitCommentList(String recruitId);
}
