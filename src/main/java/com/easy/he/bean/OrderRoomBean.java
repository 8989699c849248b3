/*
 * Serializable booking record holding the room name, text, begin and end times, a status code and
 * the booking user. All of these are read-only. A position field is the only thing the screen
 * sets.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * A room booking. status: 1 正在预约, 2 预约成功, 3 成功但时间被调整, 4 预约失败, 5 确认未使用.
 */
public class OrderRoomBean implements Serializable {

    private String appointmenId;
    private String placeName;
    private String content;
    private long beginTime;
    private long endTime;
    private int status;
    private UserBean appointmenUser;
    /**
     * The row's index in the day list, set by the screen.
     */
    private transient int position;

    public String getAppointmenId() {
        return appointmenId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getContent() {
        return content;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * One of the five codes listed on the class.
     */
    public int getStatus() {
        return status;
    }

    public UserBean getAppointmenUser() {
        return appointmenUser;
    }

    /**
     * The field is transient, so a copy restored through Java serialization reads 0 here.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
