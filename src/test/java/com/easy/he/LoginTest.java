/*
 * Robolectric tests of signing in: SMS code login with its resend countdown and code checks,
 * relogin from the splash screen with the cached login, sending the user to login when the server
 * rejects the token, the agreement web page, and WeChat login for bound and unbound accounts.
 * Tests drive LoginActivity through askCode and verify and read each issued code back from the
 * test server with lastCaptcha. WeChat's reply is simulated by sending a SendAuth response through
 * the WeChat SDK, and the resulting intent is handed back to the login screen with the
 * controller's newIntent.
 */
package com.easy.he;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.easy.he.global.HeGlobal;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.he.ui.app.main.MainActivity;
import com.easy.he.ui.app.splash.SplashActivity;
import com.easy.he.ui.app.webview.HsWebActivity;
import com.easy.he.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /**
     * Advances the main looper clock, running any work that falls due within that time.
     */
    private static void pause(long millis) {
        Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Enters the number, asks for a code and waits for the code field to appear.
     */
    private static void askCode(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.viewLastInput)).setText(mobile);
        login.findViewById(R.id.getCodeBtn).performClick();
        idleUntil(() -> shown(login.findViewById(R.id.et_code)));
    }

    /**
     * The 600 ms pause puts the verifyBtn click past the app's click debounce.
     */
    private static void verify(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        pause(600);
        login.findViewById(R.id.verifyBtn).performClick();
    }

    @Test
    public void newMobileLogsInWithItsSmsCodeAndIsRegistered() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.viewLastInput);
        // With ten digits entered, the code button stays disabled.
        mobile.setText("1390000000");
        assertFalse(login.findViewById(R.id.getCodeBtn).isEnabled());

        askCode(login, "13900000009");
        // The confirm line shows the number with a +86 prefix, grouped 3-4-4.
        assertEquals("+86 139 0000 0009", text(login, R.id.tv_mobile));
        View resend = login.findViewById(R.id.countDownView);
        assertFalse(resend.isEnabled());
        // The resend view stays disabled for the 60-second countdown and then reads as a resend
        // button.
        pause(60000);
        assertTrue(resend.isEnabled());
        assertEquals("重新发送", text(login, R.id.countDownView));
        // Resending must issue a new code and start the countdown again.
        String first = server.lastCaptcha("13900000009");
        resend.performClick();
        idleUntil(() -> !first.equals(server.lastCaptcha("13900000009")) && !resend.isEnabled());

        // An empty code is refused with a toast.
        verify(login, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = server.lastCaptcha("13900000009");
        // Picks a wrong code that cannot equal the issued one: 111111 when the code is 000000, and
        // 000000 otherwise.
        verify(login, code.equals("000000") ? "111111" : "000000");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The right code finishes the login screen, starts main and stores the mobile and a
        // non-empty token.
        verify(login, code);
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13900000009", HeGlobal.getLoginBean().getUser().getUserMobile());
        assertFalse(HeGlobal.getLoginBean().getHs_token().isEmpty());
    }

    @Test
    public void splashLogsInAgainWithTheCachedLogin() {
        // The cached login is loaded again before the splash starts; the splash's relogin must
        // replace the token, and after a further 1.1 s it opens main.
        String oldToken = loginAs("13800000001").getHs_token();
        HeGlobal.initLoginBean();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !oldToken.equals(HeGlobal.getLoginBean().getHs_token()));
        pause(1100);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void failedReloginClearsTheCacheAndOpensLogin() {
        loginAs("13800000001");
        // Saving the bad token with insertLoginBean puts it where the splash reads it; the failed
        // relogin clears the user id and opens login.
        HeGlobal.getLoginBean().setHs_token("not-a-token");
        HeGlobal.insertLoginBean(HeGlobal.getLoginBean());
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> HeGlobal.getLoginBean().getUser().getUserId() == null);
        pause(1100);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void expiredTokenOnAJsonCallbackRequestOpensLogin() {
        loginAs("13800000002");
        // With an expired token, main's first request leads to login, started with
        // FLAG_ACTIVITY_NEW_TASK.
        HeGlobal.getLoginBean().setHs_token("expired");
        HeGlobal.insertLoginBean(HeGlobal.getLoginBean());
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        });
    }

    @Test
    public void agreementLinkOpensItsPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvProtocol).performClick();
        Intent web = nextStarted();
        assertEquals(HsWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://legal.example:8080/web/law", web.getStringExtra("url"));
        WebView page = Robolectric.buildActivity(HsWebActivity.class, web).setup().get().findViewById(R.id.webview);

        // A link to another site opens in the browser; one on the same site loads in the page.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/page");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page", browser.getDataString());
        assertEquals("http://legal.example:8080/web/law", Shadows.shadowOf(page).getLastLoadedUrl());
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://legal.example:8080/web/privacy");
        assertEquals("http://legal.example:8080/web/privacy", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Builds WeChat's successful auth answer, errCode 0 with the given code, delivers it to
     * WXEntryActivity through the SDK and returns the intent that starts it.
     */
    private static Intent wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // Sent as WeChat sends it: from its own package.
        MMessageActV2.send(new ContextWrapper(context()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return nextStarted();
    }

    @Test
    public void wechatLoginWithABoundAccountOpensMain() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.wx_btn).performClick();
        // WeChat is not installed in the test, so the button shows a toast and the reply is
        // injected below.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswers("wx-union-1001")).setup();
        // WXEntryActivity passes the outcome on in an intent with a successed extra, 0 here;
        // giving that intent to the login controller continues the login.
        idleUntil(() -> {
            Intent next = nextStarted();
            if (next != null && next.hasExtra("successed")) {
                assertEquals(0, next.getIntExtra("successed", -1));
                controller.newIntent(next);
                return true;
            }
            return false;
        });
        idleUntil(login::isFinishing);
        // The code wx-union-1001 belongs to an existing account, so login finishes directly with
        // that account's mobile.
        assertEquals("13800000001", HeGlobal.getLoginBean().getUser().getUserMobile());
    }

    @Test
    public void wechatLoginWithoutAccountBindsAMobileFirst() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswers("wx-new-7")).setup();
        idleUntil(() -> {
            Intent next = nextStarted();
            if (next != null && next.hasExtra("successed")) {
                controller.newIntent(next);
                return true;
            }
            return false;
        });
        // An unknown code switches the screen to binding mode, shown by isWxLogin and the title;
        // the SMS flow then binds a number and completes login.
        idleUntil(login::isWxLogin);
        assertEquals("微信绑定", text(login, R.id.tvTitle));
        pause(600);
        askCode(login, "13900000077");
        verify(login, server.lastCaptcha("13900000077"));
        idleUntil(login::isFinishing);
        assertEquals("13900000077", HeGlobal.getLoginBean().getUser().getUserMobile());
        assertNotEquals(View.NO_ID, R.id.wx_btn);
        assertTrue(HeGlobal.getLoginBean().getHs_token().length() > 0);
    }
}
