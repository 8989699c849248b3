/*
 * Issues two OkGo POST requests: one sends a captcha for a mobile number, and the other logs in
 * with that number and the code. Each request is tagged with its own URL, and cancelRequest is
 * called with that same URL just before the request is issued. On success only the data inside the
 * BaseObjectBean envelope reaches the caller's DataCallback. Errors arrive through showError as a
 * message and are passed on with result code 0. A null callback is allowed and simply receives
 * nothing.
 */
package com.easy.app;

import com.easy.he.bean.LoginBean;
import com.easy.mvp.base.model.BaseObjectBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.easy.he.global.UrlConfig;

public class LoginModel2 extends LoginModel{


    @Override
    public void getCode(String mobile, final DataCallback<String> callback) {
        // Given the same URL that tags the request below, so an earlier captcha request can be
        // matched by that tag.
        cancelRequest(UrlConfig.LawyerUrls.sendCaptchaUrl);
        OkGo.<BaseObjectBean<String>>post(UrlConfig.LawyerUrls.sendCaptchaUrl)
                .tag(UrlConfig.LawyerUrls.sendCaptchaUrl)
                .params("mobile", mobile)
                .execute(new BeanCallback2<BaseObjectBean<String>>() {
                    @Override
                    protected void showError(String errorMsg) {
                        if (callback != null) {
                            // Only a message is available here, so the result code is always 0.
                            callback.onError(0, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        if (callback != null) {
                            // Unwraps the envelope, so the caller sees only its data value.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                });
    }

    @Override
    public void loginByMobile(String mobile, String identifyCode, String userAgent, final DataCallback<LoginBean> callback) {
        // Uses the login URL as its tag, separate from the captcha tag, so the two requests are
        // kept apart.
        cancelRequest(UrlConfig.LawyerUrls.mobileLoginUrl);
        OkGo.<BaseObjectBean<LoginBean>>post(UrlConfig.LawyerUrls.mobileLoginUrl)
                .tag(UrlConfig.LawyerUrls.mobileLoginUrl)
                .params("mobile", mobile)
                .params("identifyCode", identifyCode)
                .params("userAgent", userAgent)
                .execute(new BeanCallback2<BaseObjectBean<LoginBean>>() {
                    @Override
                    protected void showError(String errorMsg) {
                        if (callback != null) {
                            // Same error mapping as the captcha request, with code 0 and the
                            // message.
                            callback.onError(0, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseObjectBean<LoginBean>> response) {
                        if (callback != null) {
                            // The LoginBean inside the envelope is handed on as is.
                            callback.onSuccessed(response.body().getData());
                        }
                    }

                });
    }
}
