/*
 * Login screen that hosts a LoginFragment and handles WeChat sign-in. The WeChat button sends an
 * auth request through IWXAPI, and the result comes back as a new Intent carrying "successed" and
 * "unionid". onNewIntent hands the unionid to loginByWechat. If the server returns a user, the
 * login is stored through HeGlobal and MainActivity replaces this screen. Otherwise wxLogin is set
 * and the fragment switches to its binding view, and LoginByMobileFragment later reads openId and
 * wxLogin through the getters.
 */
package com.easy.he.ui.app.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.easy.app.BeanCallback;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.base.BaseCActivity;
import com.easy.he.bean.LoginBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.view.ExcessiveDialog;
import com.easy.mvp.base.model.BaseObjectBean;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登陆页
 */
public class LoginActivity extends BaseCActivity {

    /**
     * Holds the unionid from the last successful WeChat result; it stays empty until one arrives.
     */
    private String openId = "";

    /**
     * Set once the server finds no user for the WeChat id, so the next code check binds a phone
     * number instead of logging in.
     */
    private boolean wxLogin;

    private ExcessiveDialog loadingDialog;

    private LoginFragment loginFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @BindView(R.id.wx_btn)
    ImageView wxBtn;
    // IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI wxApi;

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
    }

    private void loginByWechat(String unionId) {
        OkGo.<BaseObjectBean<LoginBean>>post(UrlConfig.LawyerUrls.wxInfoUrl)
                .tag(UrlConfig.LawyerUrls.wxInfoUrl)
                .params("openId", unionId)
                .execute(new BeanCallback<BaseObjectBean<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<LoginBean>> response) {
                        // The dialog is dismissed before the null check, so an empty data payload
                        // leaves the screen idle with no message.
                        loadingDialog.dismiss();
                        LoginBean object = response.body().getData();
                        if (object == null) return;
                        if (object.getUser() == null) {
                            wxLogin = true;
                            if (null != loginFragment) {
                                loginFragment.initWxLoginView(wxLogin);
                            }
                            ToastUtils.makeText("当前微信未绑定手机号，请绑定手机号");
                            return;
                        } else {
                            HeGlobal.insertLoginBean(object);
                            // A bound account goes straight to MainActivity, and this activity
                            // finishes so back does not return to login.
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        loadingDialog.dismiss();
                        ToastUtils.makeText(msg);
                    }
                });
    }


    @Override
    protected void initListener() {
        wxBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The request is only sent when WeChat is installed. The dialog shows only if
                // sendReq accepted it, and onNewIntent dismisses it again.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtils.makeText("您还没有安装微信");
                    return;
                }
                if (wxApi.sendReq(req)) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    protected void releaseResources() {
        // Cancelling by the request tag stops loginByWechat's callback from reaching a torn-down
        // activity.
        OkGo.getInstance().cancelTag(UrlConfig.LawyerUrls.wxInfoUrl);
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    protected void initAdapter() {
        // wxApi and loadingDialog are created here and used by the click handler and onNewIntent,
        // so this must run before any tap or WeChat result.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id, Boolean.TRUE), true);
        wxApi.registerApp(getString(R.string.wx_app_id));
        loadingDialog = new ExcessiveDialog(getActivity());
    }

    @Override
    protected void initRecyclerView() {
        // After recreation the fragment manager may already hold the fragment under
        // "LoginFragment", so that instance is reused; replace keeps exactly one fragment in the
        // container.
        if (null == loginFragment) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("LoginFragment");
            if (null != fragment) loginFragment = (LoginFragment) fragment;
        }
        if (null == loginFragment) {
            loginFragment = LoginFragment.goToLogin(wxLogin);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.login_layout, loginFragment, "LoginFragment").commit();
    }

    public boolean isWxLogin() {
        return wxLogin;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (null != loadingDialog) loadingDialog.dismiss();
        // 0 means the WeChat auth succeeded, 1 means it failed, and -1 (extra absent) does
        // nothing.
        int result = intent.getIntExtra("successed", -1);
        switch (result) {
            case 0:
                String nickname = intent.getStringExtra("nickname");
                String headimgurl = intent.getStringExtra("headimgurl");
                openId = intent.getStringExtra("unionid");
                loadingDialog.show();
                // The login call runs on the UI thread 50 ms later through the button's handler,
                // and the lambda reads openId at that moment.
                wxBtn.postDelayed(() -> {
                    loginByWechat(openId);
                }, 50);
                break;
            case 1:
                ToastUtils.makeText("微信登录失败");
                break;
        }
    }
}
