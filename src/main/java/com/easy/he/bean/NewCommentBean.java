/*
 * Serializable record of one comment: its text and commentId, the author's id, name and image
 * string, a createdAt long, and a recruitId string. All members are plain getters and setters with
 * no checks, so any string, including null, is stored as given.
 */
package com.easy.he.bean;

import java.io.Serializable;

public class NewCommentBean implements Serializable {

    private String comment;
    private String commentId;
    /**
     * createdAt is kept exactly as set; this class does no unit or time-zone conversion, so
     * formatting is left to the reader.
     */
    private long createdAt;
    private String createdBy;
    private String createdByImg;
    private String createdByName;
    private String recruitId;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedByImg() {
        return createdByImg;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedByImg(String createdByImg) {
        this.createdByImg = createdByImg;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }
}
