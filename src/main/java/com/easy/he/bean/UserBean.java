/*
 * Serializable, read-only user profile: the id, name, mobile number, avatar, office, and a finance
 * flag.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it; cached with the LoginBean.
 */
public class UserBean implements Serializable {

    private String userId;
    private String userName;
    private String userMobile;
    private String userImg;
    private String lawOffice;
    private boolean isFinance;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getLawOffice() {
        return lawOffice;
    }

    /**
     * A plain boolean field, so it reads false until a value is set.
     */
    public boolean isFinance() {
        return isFinance;
    }
}
