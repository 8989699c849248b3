/*
 * Holds one handling-record entry of an approval's detail as a serializable object. The entry
 * gives who handled a task node, their comment and when it ended, with plain getters and setters.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * 审批详情的办理记录
 */
public class ApprovalRecordBean implements Serializable {

    private String assigneeName;  // 审批人姓名
    private String comment;  // 审批理由
    /**
     * A long that stays 0 when never set; no formatting or unit conversion happens here.
     */
    private long endTime;    // 结束时间
    private String taskName; //任务节点名称

    public String getAssigneeName() {
        return assigneeName;
    }

    public String getComment() {
        return comment;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
