/*
 * One directory entry holding a name, a mobile number and an avatar. All three are read-only once
 * parsed.
 */
package com.easy.he.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One staff member in the A-Z directory, indexed by name.
 */
public class MailListBean extends BaseIndexPinyinBean {

    private String userName;
    private String userMobile;
    private String userImg;

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserImg() {
        return userImg;
    }

    /**
     * getTarget supplies the text that the BaseIndexPinyinBean base class indexes; here it is the
     * user's name.
     */
    @Override
    public String getTarget() {
        return userName;
    }
}
