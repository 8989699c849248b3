/*
 * Sets up app-wide services when the process starts. It selects the release environment, turns on
 * logging and builds the shared OkGo HTTP client. It then configures the push SDK, registers the
 * update manager with the app's version code and registers the app with the WeChat API. setHsToken
 * reads the static okGo client that initOkGo stores, so it has no effect until onCreate has run.
 */
package com.easy.he.ui.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.he.global.HeGlobal;
import com.easy.mvp.base.app.BaseApplication;
import com.easy.upgrade.util.UpApkUpdateManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class HeApp extends BaseApplication {

    /**
     * Static so that setHsToken can reach the client without an instance; null until initOkGo
     * runs.
     */
    private static OkGo okGo;

    /**
     * Returns null when the lookup throws; onCreate then falls back to version code 0.
     */
    private PackageInfo getAppPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    private HeGlobal.RunTimeHttp getRunTimeHttp(boolean isTesting) {
        // onCreate passes false, so the release environment is always selected.
        if (isTesting)
            return HeGlobal.RunTimeHttp.TESTING;
        return HeGlobal.RunTimeHttp.RELEASE;
    }

    private void initLog(){
        LogUtils.openLog();
    }

    /**
     * Builds an OkHttp client with 60-second read, write and connect timeouts, full request and
     * response body logging, and cookies kept in a database store so they survive restarts. OkGo
     * then uses it with no response cache and three retries.
     */
    private void initOkGo() {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.WARNING);
        httpBuilder.addInterceptor(loggingInterceptor);
        httpBuilder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        httpBuilder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        httpBuilder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        okGo = OkGo.getInstance().init(this)
                .setOkHttpClient(httpBuilder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3);
    }

    public static void setHsToken(String token) {
        // Returns without doing anything when called before onCreate, while okGo is still null.
        if (null == okGo) return;
        HttpParams headers = new HttpParams();
        HttpParams oldParams = okGo.getCommonParams();
        if (oldParams != null) {
            // Removes the old token first, so a null or empty token only clears it. For example,
            // setHsToken("abc") followed by setHsToken("") leaves no hs_token parameter.
            oldParams.remove("hs_token");
        }
        if (!StringUtils.isEmpty(token)) {
            headers.put("hs_token", token);
        }
        okGo.addCommonParams(headers);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The environment is chosen before the HTTP client is built.
        HeGlobal.toggleOperatingEnvironment(this.getRunTimeHttp(false));
        this.initLog();
        this.initOkGo();
        /**
         * 信鸽推送
         */
        XGPushConfig.enableDebug(this, true);
        XGPushConfig.setAccessId(this, 0L);
        XGPushConfig.setAccessKey(this, "YOUR_XG_ACCESS_KEY");
        PackageInfo packageInfo = this.getAppPackageInfo(this);
        int versionCode = 0;
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        }
        /**
         * 版本管理
         */
        UpApkUpdateManager.initManager(this, false, "YOUR_UPDATE_APP_ID", this.getString(
                R.string.app_display_name), versionCode);
        // Creates the WeChat API handle and registers the app under the wechat_key string
        // resource.
        IWXAPI ix = WXAPIFactory.createWXAPI(
                this, this.getString(R.string.wechat_key, true), true);
        ix.registerApp(this.getString(R.string.wechat_key));

    }
}
