/*
 * Login presenter that uses LoginModel2 as its model and relays the outcome of each request to the
 * attached LoginView. getCode asks the model for a code for a mobile number, and loginByMobile
 * signs in with the mobile number, the code and an extra value.
 */
package com.easy.app;

import com.easy.he.bean.LoginBean;

public class LoginPresenter2 extends LoginPresenter {
    @Override
    protected LoginModel createModel() {
        return new LoginModel2();
    }

    @Override
    public void getCode(String mobile) {
        ((LoginModel) getModel()).getCode(mobile, new DataCallback<String>() {
            @Override
            public void onError(int code, String message) {
                // A null view means none is attached, so the result is dropped instead of
                // delivered.
                if (LoginPresenter2.this.getView() != null) {
                    ((LoginView) LoginPresenter2.this.getView()).getCodeFailed(message);
                }
            }

            @Override
            public void onSuccessed(String result) {
                if (LoginPresenter2.this.getView() != null) {
                    ((LoginView) LoginPresenter2.this.getView()).getCodeSucceed();
                }
            }
        });
    }

    @Override
    public void loginByMobile(String mobile, String code, String extra) {
        ((LoginModel) getModel()).loginByMobile(mobile, code, extra, new DataCallback<LoginBean>() {
            @Override
            public void onError(int errorCode, String message) {
                if (LoginPresenter2.this.getView() != null) {
                    ((LoginView) LoginPresenter2.this.getView()).loginByMobileFailed(message);
                }
            }

            @Override
            public void onSuccessed(LoginBean loginBean) {
                // The LoginBean from the model is passed through to the view unchanged.
                if (LoginPresenter2.this.getView() != null) {
                    ((LoginView) LoginPresenter2.this.getView()).loginByMobileSucceed(loginBean);
                }
            }
        });
    }
}
