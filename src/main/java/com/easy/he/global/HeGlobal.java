/*
 * Keeps the app's server settings and the signed-in user's login data as static state. Loading the
 * class applies the release environment. toggleOperatingEnvironment writes the host and port
 * fields for the chosen environment, then has UrlConfig rebuild every endpoint string from them.
 * Login data is stored in shared preferences as Gson JSON and cached in a static field that
 * getLoginBean fills lazily. insertLoginBean, deleteLoginBean and initLoginBean each clear that
 * cache, so the next read goes back to storage.
 */
package com.easy.he.global;

import com.easy.app.SpUtil;
import com.easy.app.StringUtils;
import com.easy.he.bean.LoginBean;
import com.easy.he.bean.UserBean;
import com.easy.he.ui.application.HeApp;
import com.easy.mvp.base.app.BaseApplication;
import com.google.gson.Gson;

public class HeGlobal {

    private static RunTimeHttp runTimeHttp;

    /**
     * UrlConfig.BaseUrls.init reads these, so a change here shows up in the endpoint URLs only
     * after the next toggleOperatingEnvironment call.
     */
    public static String apiHost;
    public static int apiPort;

    public static String bsnHost;
    public static int bsnPort;

    public static String spmHost;
    public static int spmPort;

    public static String platformHost;
    public static int platformHttpsPort;
    public static int platformHttpPort;

    public static String obsHost;

    static {
        toggleOperatingEnvironment(RunTimeHttp.RELEASE);
    }

    private static boolean isRelease(RunTimeHttp runTimeHttp) {
        return runTimeHttp == RunTimeHttp.RELEASE;
    }

    private static void applyHosts(RunTimeHttp runTimeHttp) {
        switch (runTimeHttp) {
            case TESTING:
                apiHost = "test1.example";
                apiPort = 8080;

                bsnHost = "test1.example";
                bsnPort = 8080;

                spmHost = "test2.example";
                spmPort = 10045;

                platformHost = "test1.example";
                platformHttpsPort = 8444;
                platformHttpPort = 10001;

                obsHost = "obs-file.obs.cn-north-1.myhwclouds.com";
                break;
            case RELEASE:
                // A run on this machine points these at its stand-in server.
                apiHost = System.getProperty("he.apiHost", "service.example");
                // Integer.getInteger falls back to 8443 when the property is absent or is not a
                // valid integer.
                apiPort = Integer.getInteger("he.apiPort", 8443);

                // bsnPort is not assigned in this branch; UrlConfig builds the release bsn address
                // without a port.
                bsnHost = "backend.example";

                spmHost = "portal.example";
                spmPort = 9080;

                platformHost = "backend.example";
                platformHttpsPort = 443;
                platformHttpPort = 80;

                obsHost = System.getProperty("he.obsHost", "obs-file.obs.cn-north-1.myhwclouds.com");
                break;
        }
    }

    public static void toggleOperatingEnvironment(RunTimeHttp runTimeHttp) {
        HeGlobal.runTimeHttp = runTimeHttp;
        applyHosts(HeGlobal.runTimeHttp);
        // Must follow applyHosts, because BaseUrls.init reads the host and port fields just
        // written.
        UrlConfig.BaseUrls.init(isRelease(HeGlobal.runTimeHttp));
    }

    private static LoginBean loginBean;

    public static void insertLoginBean(LoginBean loginBean) {
        HeGlobal.loginBean = null;
        String loginStr = new Gson().toJson(loginBean);
        SpUtil.putString(BaseApplication.appContext.get(), "SP_LOGIN_INFO", "KEY_LOGIN_INFO", loginStr);
    }

    public static LoginBean getLoginBean() {
        if (loginBean == null) {
            String infoStr = SpUtil.getString(BaseApplication.appContext.get(), "SP_LOGIN_INFO", "KEY_LOGIN_INFO", "");
            if (!StringUtils.isEmpty(infoStr)) {
                loginBean = new Gson().fromJson(infoStr, LoginBean.class);
            }
        }
        // When nothing is stored, this creates an empty bean that holds a UserBean, so getUserId
        // can call getUser without a null check; the bean is cached but not saved.
        if (loginBean == null) {
            loginBean = new LoginBean();
            loginBean.setUser(new UserBean());
        }

        // Runs on every call, cache hits included, so HeApp gets the token of the bean being
        // returned.
        HeApp.setHsToken(loginBean.getHs_token());
        return loginBean;
    }

    public static String getUserId() {
        return HeGlobal.getLoginBean().getUser().getUserId();
    }

    public static void deleteLoginBean() {
        loginBean = null;
        SpUtil.putString(BaseApplication.appContext.get(), "SP_LOGIN_INFO", "KEY_LOGIN_INFO", null);
    }

    public static void initLoginBean() {
        loginBean = null;
    }

    /**测试、发布环境*/
    public enum RunTimeHttp {
        TESTING,
        RELEASE
    }
}
