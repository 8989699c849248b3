/*
 * Abstract model declaring mobile-number login and code requests, each of which reports its result
 * through a DataCallback.
 */
package com.easy.app;

import com.easy.he.bean.LoginBean;

public abstract class LoginModel extends ApprovalModelBase {

    public abstract void loginByMobile(String mobile, String pass, String device, DataCallback<LoginBean> loginBeanResultCallback);

    public abstract void getCode(String mobile, DataCallback<String> callback);
}
