/*
 * Second step of phone login: shows the number passed in, lets the user request a code and submit
 * it. A submit either binds this number to a pending WeChat account and then logs in with the
 * WeChat id, or hands number, code and a device string to LoginPresenter2, whose LoginView
 * callbacks return here. Each success stores the LoginBean through HeGlobal, opens MainActivity
 * and finishes the host. Each failure dismisses the dialog and shows the message. The dialog and
 * presenter must exist before any listener fires.
 */
package com.easy.he.ui.app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.easy.app.BeanCallback;
import com.easy.app.DeviceUtils;
import com.easy.app.LoginPresenter2;
import com.easy.app.LoginView;
import com.easy.app.PhoneUtils;
import com.easy.app.R;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.bean.LoginBean;
import com.easy.he.global.HeGlobal;
import com.easy.he.global.UrlConfig;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.view.CountDownView;
import com.easy.he.view.ExcessiveDialog;
import com.easy.mvp.base.model.BaseObjectBean;
import com.easy.mvp.base.view.BaseFragment;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 验证码登陆
 */
public class LoginByMobileFragment extends BaseFragment implements LoginView {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.countDownView)
    CountDownView countDownView;
    @BindView(R.id.verifyBtn)
    CardView verifyBtn;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    private LoginPresenter2 presenter;
    private String mobile;

    private ExcessiveDialog loadingDialog;

    //创建一个跳转传参的方法
    public static LoginByMobileFragment newInstance(String mobile) {
        LoginByMobileFragment fragment = new LoginByMobileFragment();//创建fragment对象
        Bundle args = new Bundle(); //创建Bundle ，用于存放 参数
        args.putString("intent_mobile", mobile);//使用Bundle 传递数据。
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_by_mobile;
    }

    private void bindMobileAndLogin(String loginCode, String mobile, String code) {
        OkGo.<BaseObjectBean<String>>post(UrlConfig.LawyerUrls.bindWxUrl)
                .tag(UrlConfig.LawyerUrls.bindWxUrl)
                .params("wxCode", loginCode)
                .params("mobile", mobile)
                .params("code", code)
                .execute(new BeanCallback<BaseObjectBean<String>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<String>> response) {
                        // A successful bind does not sign the user in by itself. The same WeChat
                        // id then goes to loginByOpenId, and the loading dialog stays up until
                        // that call finishes.
                        loginByOpenId(loginCode);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        loadingDialog.dismiss();
                        ToastUtils.makeText(msg);
                    }
                });
    }

    private void loginByOpenId(String openId) {
        OkGo.<BaseObjectBean<LoginBean>>post(UrlConfig.LawyerUrls.wxInfoUrl)
                .tag(UrlConfig.LawyerUrls.wxInfoUrl)
                .params("openId", openId)
                .execute(new BeanCallback<BaseObjectBean<LoginBean>>() {
                    @Override
                    public void onSuccess(Response<BaseObjectBean<LoginBean>> response) {
                        loadingDialog.dismiss();
                        LoginBean object = response.body().getData();
                        // An empty data payload ends here with the dialog already dismissed and no
                        // message.
                        if (object == null) return;
                        if (object.getUser() == null) {
                            ToastUtils.makeText("当前微信未绑定手机号，请绑定手机号");
                            return;
                        } else {
                            HeGlobal.insertLoginBean(object);
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        loadingDialog.dismiss();
                        ToastUtils.makeText(msg);
                    }
                });
    }

    /**
     * Gives the installed app's versionCode for the device string, or 0 when the package lookup
     * fails.
     */
    private int getVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void initListeners() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verify button is enabled and shown in the main colour only while the code
                // field holds text; an empty field greys it out.
                verifyBtn.setEnabled(!StringUtils.isEmpty(s.toString()));
                verifyBtn.setCardBackgroundColor((!StringUtils.isEmpty(s.toString()) ? ContextCompat.getColor(getActivity(), R.color.main_color) : ContextCompat.getColor(getActivity(), R.color.text_color_666)));
            }
        });
        countDownView.setOnBtnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                loadingDialog.show();
                // getCodeSucceed or getCodeFailed dismisses the dialog again; on success the
                // countdown restarts.
                presenter.getCode(mobile);//获取验证码
            }
        });
        verifyBtn.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                String code = etCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.makeText("请输入验证码");
                    return;
                }
                loadingDialog.show();
                FragmentActivity activity = getActivity();
                // Binding is chosen only when the host is LoginActivity and its WeChat lookup
                // found no user; any other host falls back to a plain code login.
                boolean isBinding = false;
                String loginCode = "";
                if (activity instanceof LoginActivity) {
                    isBinding = ((LoginActivity) activity).isWxLogin();
                    loginCode = ((LoginActivity) activity).getOpenId();
                }
                if (isBinding) {
                    bindMobileAndLogin(loginCode, mobile, code);
                } else {
                    // The device string has the form Android_<versionCode>_<model>,<OS release>,
                    // so a failed versionCode lookup shows as Android_0_...
                    String deviceInfo = String.format("Android_%s_%s,%s", getVersionCode(getActivity()), DeviceUtils.getModel(), android.os.Build.VERSION.RELEASE);
                    presenter.loginByMobile(mobile, code, deviceInfo);//验证码登录
                }
            }
        });
        tvCustomer.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View view) {
                PhoneUtils.dial(getActivity(), tvCustomer.getText().toString());
            }
        });
    }

    @Override
    protected void releaseResources() {
        // Stopping the countdown and detaching the presenter keep timer ticks and presenter
        // callbacks from reaching the fragment after its views are gone.
        if (null != countDownView) countDownView.stop();
        if (null != presenter) presenter.detach();
    }

    @Override
    protected void readArguments() {//接收Activity传递的参数
        if (getArguments() != null) {
            mobile = getArguments().getString("intent_mobile");
        }
    }

    @Override
    protected void initViews() {
        presenter = new LoginPresenter2();
        presenter.attach(this);
        verifyBtn.setEnabled(false);
        // The countdown starts as soon as the screen opens, and getCodeSucceed starts it again
        // after each new code request.
        countDownView.start();
        try {
            // An 11-digit number is split into groups, so 12345678901 becomes "+86 123 4567 8901".
            // Digits past the eleventh are dropped, and a shorter or null number throws and is
            // shown as given.
            tvMobile.setText(String.format("+86 %s %s %s", mobile.substring(0, 3),
                    mobile.substring(3, 7), mobile.substring(7, 11)));
        } catch (Exception e) {
            e.printStackTrace();
            tvMobile.setText(mobile);
        }
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initDialog() {
        loadingDialog = new ExcessiveDialog(getActivity());
    }

    @Override
    public void getCodeFailed(String msg) {
        loadingDialog.dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void getCodeSucceed() {
        loadingDialog.dismiss();
        countDownView.start();
    }

    @Override
    public void loginByMobileFailed(String msg) {
        loadingDialog.dismiss();
        ToastUtils.makeText(msg);
    }

    @Override
    public void loginByMobileSucceed(LoginBean bean) {
        // The session is stored before gotoMain dismisses the dialog and replaces the host
        // activity with MainActivity.
        HeGlobal.insertLoginBean(bean);
        gotoMain();
    }

    private void gotoMain() {
        loadingDialog.dismiss();
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

}
