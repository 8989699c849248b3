/*
 * Login result holding the hs_token string together with the logged-in UserBean. Both are plain
 * fields and stay null until set.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * 登录返回的信息
 */
public class LoginBean implements Serializable {

    private String hs_token;
    private UserBean user;

    public String getHs_token() {
        return hs_token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setHs_token(String hs_token) {
        this.hs_token = hs_token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
