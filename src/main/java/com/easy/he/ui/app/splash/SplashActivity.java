/*
 * Routes app start either to login or to the main screen. A task-root launch with no stored user
 * id opens login after 2000 ms. Otherwise the stored mobile and token are re-sent to the login
 * endpoint: success saves the new login record and opens main after 1000 ms, while failure deletes
 * the record and opens login after 1000 ms. All navigation goes through SplashHandler messages,
 * which releaseResources removes along with any request tagged with this activity.
 */
package com.easy.he.ui.app.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.easy.app.BeanCallback2;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.bean.LoginBean;
import com.easy.he.bean.UserBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.mvp.base.view.BaseAppCompatActivity;
import com.luck.picture.lib.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseAppCompatActivity {
    private SplashHandler handler;

    /**
     * Tagged with the activity so releaseResources can cancel the request by that tag.
     */
    private void login(String mobile, String hsToken) {
        PostRequest<BaseObjectBean<LoginBean>> request =
                OkGo.<BaseObjectBean<LoginBean>>post(UrlConfig.LawyerUrls.loginInfoUrl)
                        .tag(this)
                        .params("mobile", mobile)
                        .params("identifyCode", hsToken);
        request.execute(new BeanCallback2<BaseObjectBean<LoginBean>>() {
            @Override
            protected void showError(String msg) {
                ToastUtils.makeText(msg);
                // Clears the stored record so the next start takes the no-user path to login.
                HeGlobal.deleteLoginBean();
                handler.sendEmptyMessageDelayed(SplashHandler.MSG_ID_OPEN_LOGIN, 1000);
            }

            @Override
            public void onSuccess(Response<BaseObjectBean<LoginBean>> response) {
                LoginBean bean = response.body().getData();
                HeGlobal.insertLoginBean(bean);
                handler.sendEmptyMessageDelayed(SplashHandler.MSG_ID_OPEN_MAIN, 1000);
            }
        });
    }

    /**
     * Finishing keeps the splash off the back stack; the transition is overridden after finish so
     * the fade replaces the default animation.
     */
    private void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.fade_in, com.easy.app.R.anim.fade_out);
    }

    private void openMain() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        finish();
        overridePendingTransition(R.anim.fade_in, com.easy.app.R.anim.fade_out);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {
        handler = new SplashHandler(SplashActivity.this);
        // Only the task root routes; any other instance closes at once without navigating.
        if (isTaskRoot()) {
            UserBean bean = HeGlobal.getLoginBean().getUser();
            // An empty user id counts as signed out and skips the network call.
            if (StringUtils.isEmpty(bean.getUserId())) {
                handler.sendEmptyMessageDelayed(SplashHandler.MSG_ID_OPEN_LOGIN, 2000);
            } else {
                login(bean.getUserMobile(), HeGlobal.getLoginBean().getHs_token());
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void releaseResources() {
        // Pending delayed messages are removed so a released screen does not start login or main.
        if (handler != null) {
            handler.removeMessages(SplashHandler.MSG_ID_OPEN_MAIN);
            handler.removeMessages(SplashHandler.MSG_ID_OPEN_LOGIN);
        }

        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Applies full immersive mode on each focus gain from KitKat on, hiding status and
        // navigation bars; sticky mode lets a swipe show them briefly without leaving fullscreen.
        if (hasWindowFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.easy.app.R.layout.activity_splash;
    }

    /**
     * Static with a weak reference, so a delayed message does not keep the activity alive; if the
     * activity has been collected the message is dropped, and unknown ids do nothing.
     */
    private static class SplashHandler extends Handler {
        private static final int MSG_ID_OPEN_MAIN = 12;
        private static final int MSG_ID_OPEN_LOGIN = 11;

        private WeakReference<SplashActivity> activityRef;

        private SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSG_ID_OPEN_MAIN:
                    activity.openMain();
                    break;
                case MSG_ID_OPEN_LOGIN:
                    activity.openLogin();
                    break;
                default:
                    break;
            }
        }
    }
}
