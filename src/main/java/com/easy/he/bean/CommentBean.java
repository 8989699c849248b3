/*
 * Serializable comment as the server sends it: the sender and receiver as UserBeans, the text,
 * images, flags stored as ints, and counters. Only the like flag, the like count and the comment
 * count have setters, so those are the only fields that can change after loading.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a post, or a reply to a comment (then listed in its parent's replyComments).
 */
public class CommentBean implements Serializable {
    private String commentId;
    private String postsId;
    private String comment;
    private long createdAt;
    /**
     * The user who wrote the comment; toUser below is the one it is addressed to.
     */
    private UserBean fromUser;
    private UserBean toUser;
    private List<String> imageList;
    private int isOwner;
    private int isOpen;
    private int isLike;
    private int likeNum;
    private int commentNum;
    /**
     * Replies have the same type, so each one can carry its own reply list.
     */
    private List<CommentBean> replyComments;

    public String getCommentId() {
        return commentId;
    }

    public String getPostsId() {
        return postsId;
    }

    public String getComment() {
        return comment;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

    public UserBean getToUser() {
        return toUser;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsLike() {
        return isLike;
    }

    /**
     * An int, not a boolean; the setter stores whatever value it is given.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<CommentBean> getReplyComments() {
        return replyComments;
    }
}
