/*
 * Serializable detail record for one applicant, covering the interviewers booked, the appointment
 * time, graduation details and related counts and flags. It has no logic of its own. Getters
 * return fields as last set, object and list fields start null, and int fields start at 0.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 就业大招详情
 */
public class TrickInfoBean implements Serializable {

    /**
     * 学员姓名
     */
    private String applicantName;
    /**
     * applicantSex is a bare int code; this class defines no constants for its values, so readers
     * and writers must agree on them.
     */
    private int applicantSex;
    //预约的面试官
    private List<UserBean> appiontments;
    /**
     * 预约的时间
     */
    private long appointTime;
    /**
     * commentNum is a stored number, not derived from any comment list, and nothing here updates
     * it.
     */
    private int commentNum;
    /**
     * 毕业情况
     */
    private String graduationInformation;

    private String headImg;
    /**
     * interviewerNum is kept apart from appiontments, so the two can disagree; nothing here checks
     * it against appiontments.size().
     */
    private int interviewerNum;
    /**
     * isEmploy is a boxed Integer, unlike the int fields around it, so it can be null when no
     * value was set. Unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer isEmploy;
    private int isJoin;
    private String recruitId;

    public List<UserBean> getAppiontments() {
        return appiontments;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public int getApplicantSex() {
        return applicantSex;
    }

    public long getAppointTime() {
        return appointTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getGraduationInformation() {
        return graduationInformation;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getInterviewerNum() {
        return interviewerNum;
    }

    public Integer getIsEmploy() {
        return isEmploy;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public String getRecruitId() {
        return recruitId;
    }

    /**
     * The caller's list reference is stored as given, so later changes to that list show through
     * getAppiontments.
     */
    public void setAppiontments(List<UserBean> appiontments) {
        this.appiontments = appiontments;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setApplicantSex(int applicantSex) {
        this.applicantSex = applicantSex;
    }

    public void setAppointTime(long appointTime) {
        this.appointTime = appointTime;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setGraduationInformation(String graduationInformation) {
        this.graduationInformation = graduationInformation;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInterviewerNum(int interviewerNum) {
        this.interviewerNum = interviewerNum;
    }

    public void setIsEmploy(Integer isEmploy) {
        this.isEmploy = isEmploy;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }
}
