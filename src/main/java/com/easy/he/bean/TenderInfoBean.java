/*
 * Serializable summary of one tendering entry: tenderingId and tenderingName, the creator id,
 * browse and comment counts, and an updatedAt long. It holds no logic. Counts start at 0 and
 * strings at null until their setters run.
 */
package com.easy.he.bean;

import java.io.Serializable;

public class TenderInfoBean implements Serializable {

    /**
     * The counts are ints, so each tops out at 2147483647, and the setters accept negative values
     * without checks.
     */
    private int browseNum;
    private int commentNum;
    private String createdBy;
    private String tenderingId;
    private String tenderingName;
    /**
     * updatedAt is stored as a raw long; its unit and formatting are left to whoever reads it.
     */
    private long updatedAt;

    public int getBrowseNum() {
        return browseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getTenderingId() {
        return tenderingId;
    }

    public String getTenderingName() {
        return tenderingName;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setTenderingId(String tenderingId) {
        this.tenderingId = tenderingId;
    }

    public void setTenderingName(String tenderingName) {
        this.tenderingName = tenderingName;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
