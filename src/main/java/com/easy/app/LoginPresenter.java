/*
 * Presenter calls for mobile login: request a code, then log in with it.
 */
package com.easy.app;

public abstract class LoginPresenter extends ViewBoundPresenter<LoginView, LoginModel> {

    public abstract void getCode(String mobile);

    public abstract void loginByMobile(String mobile, String code, String extra);
}
