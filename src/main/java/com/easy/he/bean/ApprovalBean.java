/*
 * Holds one approval task entry as a serializable object. The entry names the case, the workflow
 * process and the current task, plus status, confirmation flag and the last updater. The PROCESS_
 * and TASK_ constants are string keys for processes and tasks. Nothing in the class compares them
 * against processKey or taskKey, so that matching happens in callers. The rest is plain getters
 * and setters with no validation.
 */
package com.easy.he.bean;

import java.io.Serializable;

public class ApprovalBean implements Serializable {

    /**
     * These keys are Strings, so callers matching them against processKey must use equals rather
     * than ==, and any spelling difference makes the match fail silently.
     */
    public final static String PROCESS_BORROWINGCASE = "borrowingCase";   //借调
    public final static String PROCESS_EDITCASE = "editCase";  //变更
    public final static String PROCESS_CLOSINGCASE = "closingCase";  //结案
    public final static String PROCESS_CANCELCASE = "cancelCase"; //撤案
    public final static String PROCESS_COLLECTCASE = "collectCase"; //归档

    /**
     * Task keys, held in the same form as the process keys above, belong with taskKey rather than
     * processKey.
     */
    public final static String TASK_MANUALSCREENING = "manualScreening";  // 项目报审-人工利冲排查(员工待办)
    public final static String TASK_OURCONFLICT = "ourConflict";   // 项目报审-业务初筛(员工待办)
    public final static String TASK_CONFLICT = "conflict";   // 项目报审-人工利冲排查(我方利冲排查 主任 审批)
    public final static String TASK_CONFLICTAGAIN = "conflictAgain";  // 项目报审-人工利冲排查(我方利冲排查冲突员工重新处理待办)
    public final static String TASK_CONFLICTAPPROVE = "conflictApprove";   // 外来客户项目报审 计算我方是否利冲 分管主任 审批

    private String caseId; //案件ID
    private String caseName; // 案件标题（相对方+案由）
    private String caseNumber; //案件编号（聚合办案的）
    private String lawyerOfficeName; // 所属分所
    private String owner; // 所属员工
    private String processId;//流程ID
    private String processKey; //流程名称（英文）
    private String processName; // 流程名称
    /**
     * A long that is 0 until set; no formatting or time-zone handling is done here.
     */
    private long startTime; // 开始时间
    /**
     * Any int is accepted and stored as-is; a bean whose status was never set reads 0, the same as
     * the pass value in the comment.
     */
    private int status; //状态 0=通过,1=拒绝
    private String taskId; //任务ID
    private String taskKey; //任务key
    private String taskName; //任务名称
    private String updatedImg; //更新人头像
    private String updatedName; //更新人名称
    /**
     * An int flag rather than a boolean; values other than 0 and 1 are not rejected.
     */
    private int isConfirm; //是否收案确认成功；0=否；1=是；

    /**
     * These accessors sit ahead of the others but behave like them, reading and writing isConfirm
     * directly.
     */
    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public String getCaseId() {
        return caseId;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public String getLawyerOfficeName() {
        return lawyerOfficeName;
    }

    public String getOwner() {
        return owner;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessKey() {
        return processKey;
    }

    public String getProcessName() {
        return processName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getUpdatedImg() {
        return updatedImg;
    }

    public String getUpdatedName() {
        return updatedName;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public void setLawyerOfficeName(String lawyerOfficeName) {
        this.lawyerOfficeName = lawyerOfficeName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setUpdatedImg(String updatedImg) {
        this.updatedImg = updatedImg;
    }

    public void setUpdatedName(String updatedName) {
        this.updatedName = updatedName;
    }
}
