/*
 * Runs the phone-number step of login: the user types a number, the code button turns on only at
 * exactly 11 characters, and a tap asks the presenter for a verification code while a loading
 * dialog shows. On success the presenter calls back getCodeSucceed, which stacks
 * LoginByMobileFragment with the same number on top of this one. The isWxBind flag, read from the
 * arguments, picks the hint and title texts, and initWxLoginView can flip it later. The presenter
 * and dialog built in initData are used by the click handler and both callbacks, so they must
 * exist before those run.
 */
package com.easy.he.ui.app.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.easy.app.LoginPresenter;
import com.easy.app.LoginPresenter2;
import com.easy.app.LoginView;
import com.easy.app.StringUtils;
import com.easy.app.ToastUtils;
import com.easy.he.bean.LoginBean;
import com.easy.he.ui.app.webview.HsWebActivity;
import com.easy.he.view.ExcessiveDialog;
import com.easy.mvp.base.view.BaseFragment;
import com.fyj.easylinkingutils.listener.OnSubClickListener;
import com.yalantis.ucrop.R;

public class LoginFragment extends BaseFragment implements LoginView {

    @BindView(R.id.viewLastInput)
    EditText etMobile;
    @BindView(R.id.iv_delete)
    ImageView deleteBtn;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.getCodeBtn)
    CardView getCodeBtn;

    private String mobile;
    private boolean isWxBind = false;
    private LoginPresenter loginPresenter;
    private ExcessiveDialog loadingDialog;

    /**
     * Puts the flag in the arguments so it survives fragment recreation, and initData reads it
     * back under the same "isWxBind" key.
     */
    public static LoginFragment goToLogin(boolean isWxBind){
         LoginFragment fragment = new LoginFragment();
         Bundle bundle = new Bundle();
         bundle.putBoolean("isWxBind", isWxBind);
         fragment.setArguments(bundle);
         return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initData() {
        //提供数据
        loginPresenter = new LoginPresenter2();
        loginPresenter.attach(this);
        loadingDialog = new ExcessiveDialog(getActivity());
        // Starts disabled because only the text watcher enables it, once the input reaches 11
        // characters.
        getCodeBtn.setEnabled(false);

        Bundle bundle = getArguments();
        if(bundle != null){
            // A missing key gives false, and with no arguments at all the field keeps its initial
            // false.
            isWxBind = bundle.getBoolean("isWxBind", false);
        }
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initListeners() {
        //设置监听器
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                deleteBtn.setVisibility(StringUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // Only a length of exactly 11 enables the button, so 10 or 12 characters leave it
                // disabled with the grey colour.
                getCodeBtn.setEnabled(s.length() == 11);
                getCodeBtn.setCardBackgroundColor(s.length() == 11 ? ContextCompat.getColor(getActivity(), R.color.main_color)
                        : ContextCompat.getColor(getActivity(), R.color.text_color_666));
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button and disables
                // the code button again.
                etMobile.setText("");
            }
        });


        tvProtocol.setOnClickListener(new OnSubClickListener() {
            @Override
            public void onSubClick(View v) {
                startActivity(HsWebActivity.getIntent(getActivity(), "http://legal.example:8080/web/law"));
            }
        });
        getCodeBtn.setOnClickListener( new OnSubClickListener() {
            @Override
            public void onSubClick(View v) {
                // Kept in a field because getCodeSucceed later hands this same number to the next
                // fragment.
                mobile = etMobile.getText().toString().trim();
                // The check runs after trim, so input of spaces alone shows the prompt instead of
                // requesting a code.
                if(StringUtils.isEmpty(mobile)){
                    ToastUtils.makeText("请输入手机号");
                    return;
                }
                //去获取验证码
                loadingDialog.show();
                // The answer comes back through getCodeFailed or getCodeSucceed, and both dismiss
                // the dialog shown just above.
                loginPresenter.getCode(mobile);
            }
        });

    }

    @Override
    protected void updateHints() {
        etMobile.setHint(isWxBind ? "登录即绑定" : "登录即注册");
        tvTitle.setText(isWxBind ? "微信绑定" : "请登录后继续");

    }

    @Override
    protected void detachPresenter() {
        //解除持有
        if(loginPresenter != null) {
            // Detaching stops the presenter from calling back into this fragment after its views
            // are gone.
            loginPresenter.detach();
        }

    }

    @Override
    public void getCodeFailed(String failedMsg) {
        loadingDialog.dismiss();
        ToastUtils.makeText(failedMsg);
    }

    @Override
    public void getCodeSucceed() {
        loadingDialog.dismiss();
        // add rather than replace keeps this screen underneath, and the back-stack entry lets Back
        // return to it; commitAllowingStateLoss lets the commit go through even after state is
        // saved, at the cost that it may be lost on restore.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(getContainer().getId(), LoginByMobileFragment.newInstance(mobile))
                .addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Writes the flag into the arguments too, so a recreated fragment picks it up in initData, and
     * the view updates sit in a try so that a call made while the views are not bound only logs
     * the exception.
     */
    public void initWxLoginView(boolean isWxBind){
        this.isWxBind = isWxBind;
        if (getArguments() != null) {
            getArguments().putBoolean("isWxBind", isWxBind);
        }
        try {
            etMobile.setHint(isWxBind ? "登录即绑定" : "登录即注册");
            tvTitle.setText(isWxBind ? "微信绑定" : "请登录后继续");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loginByMobileSucceed(LoginBean loginBean) {

    }

    @Override
    public void loginByMobileFailed(String failedMsg) {

    }


}
