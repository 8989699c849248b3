/*
 * Callbacks for the two login steps, each reporting success or a failure message.
 */
package com.easy.app;

import com.easy.he.bean.LoginBean;

public interface LoginView extends BaseView {

    void getCodeSucceed();

    void getCodeFailed(String msg);

    void loginByMobileSucceed(LoginBean loginBean);

    void loginByMobileFailed(String msg);
}
