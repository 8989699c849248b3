/*
 * Receives WeChat SDK callbacks and turns a successful authorization into a hand-off to
 * LoginActivity. initView creates the API object and passes the launching intent to handleIntent,
 * which calls back onResp; onNewIntent repeats this for later intents. A successful auth code is
 * exchanged over HTTP for an access token and openid, then for the user profile. LoginActivity is
 * then started either with that profile or with a failure flag, and most paths finish this
 * activity.
 */
package com.easy.he.wxapi;

import android.content.Intent;

import com.easy.app.LogUtils;
import com.easy.app.R;
import com.easy.app.ToastUtils;
import com.easy.he.ui.app.login.LoginActivity;
import com.easy.mvp.base.view.BaseAppCompatActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WXEntryActivity extends BaseAppCompatActivity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wx_entry;
	}

	@Override
	protected void releaseResources() {
		// Both HTTP requests are tagged with this activity, so cancelling by tag drops a pending
		// token or profile request whose callback would otherwise start LoginActivity after
		// release.
		OkGo.getInstance().cancelTag(this);
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initView() {
		api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_key, Boolean.TRUE));
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the intent just delivered while this activity is still
		// alive.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// An errCode of 0 means success; a failed auth result goes back to login with the failure
		// flag, while a share result only closes this screen whatever its code. Response types
		// matched by no case are ignored.
		if (resp.errCode == 0) {
			switch (resp.getType()) {
				case ConstantsAPI.COMMAND_SENDAUTH:
					handleAuthResp(resp);
					break;
				case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
					finish();
					break;
			}
		} else {
			switch (resp.getType()) {
				case ConstantsAPI.COMMAND_SENDAUTH:
					LogUtils.e(">>>errCode = " + resp.errCode);
					goToLogin();
					break;
				case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:  //微信分享回调
					LogUtils.e(">>>errCode = " + resp.errCode);
					finish();
					break;
			}
		}
	}


	/**
	 * Only a SendAuth.Resp carries the one-time code needed for the token exchange, so any other
	 * response type under ERR_OK is handled as an error.
	 */
	private void handleAuthResp(BaseResp resp) {
		LogUtils.e("loginInfo", resp.errCode);

		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp authResp = (SendAuth.Resp) resp;
					String code = authResp.code;
					//3.开始获取accessToken，若成功则拿取用户信息
					requestAccessToken(code);
				} else {
					ToastUtils.makeText("微信操作出错");
					goToLogin();
					finish();
				}
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				LogUtils.e("用户取消");
				goToLogin();
				finish();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				LogUtils.e("用户拒绝授权");
				goToLogin();
				finish();
				break;
			default:
				LogUtils.e("其他错误");
				goToLogin();
				finish();
				break;
		}
	}

	//3.开始获取accessToken，若成功则拿取用户信息
	private void requestAccessToken(String code) {

		// The host can be overridden by the he.wxApiHost system property and defaults to
		// api.weixin.qq.com; the app id and secret come from string resources.
		OkGo.<String>get("https://" + System.getProperty("he.wxApiHost", "api.weixin.qq.com") + "/sns/oauth2/access_token")
		.params("appid", getString(R.string.wechat_app_key))
		.params("secret", getString(R.string.wechat_app_secret))
		.params("code", code)
		.params("grant_type", "authorization_code")
		.tag(this)
		.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				String body = response.body();
				if (body != null) {
					try {
						JSONObject jsonObject = new JSONObject(body);
						// getString throws when a key is absent, so an error body without
						// access_token or openid lands in the catch and returns to login.
						String accessToken = jsonObject.getString("access_token");
						String openid = jsonObject.getString("openid");
						if (accessToken != null) {
							//4.获取accessToken成功，拉取用户信息
							fetchUserInfo(accessToken, openid);
						} else {
							goToLogin();
						}
					} catch (Exception e) {
						goToLogin();
					}
				} else {
					goToLogin();
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				goToLogin();
			}
		});
	}

	//4.获取accessToken成功，拉取用户信息
	private void fetchUserInfo(String accessToken, String openId) {
		// If either value is empty, no request is sent and no activity is started from here.
		if (accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()) {
			OkGo.<String>get("https://" + System.getProperty("he.wxApiHost", "api.weixin.qq.com") + "/sns/userinfo")
			.params("access_token", accessToken)
			.params("openid", openId)
			.tag(this)
			.execute(new StringCallback() {
				@Override
				public void onSuccess(Response<String> response) {
					String body = response.body();
					if (body != null) {
						JSONObject jsonObjectUserInfo = null;
						try {
							jsonObjectUserInfo = new JSONObject(body);
							String nickname = jsonObjectUserInfo.getString("nickname");
							String headimgurl = jsonObjectUserInfo.getString("headimgurl");
							// A profile without unionid also makes getString throw and falls back
							// to goToLogin.
							String unionid = jsonObjectUserInfo.getString("unionid");

							loginWithWechatUser(nickname, headimgurl, unionid);
						} catch (Exception e) {
							goToLogin();
						}
					} else {
						goToLogin();
					}
				}

				@Override
				public void onError(Response<String> response) {
					super.onError(response);
					goToLogin();
				}
			});
		}
	}

	private void loginWithWechatUser(String nickName, String headImgUrl, String unionId) {
		Intent intent = new Intent(this, LoginActivity.class);
		// A value of 0 here comes with the profile extras, while goToLogin sends 1 with none, so
		// LoginActivity can tell the two outcomes apart by this key.
		intent.putExtra("successed", 0);
		intent.putExtra("nickname", nickName);
		intent.putExtra("headimgurl", headImgUrl);
		intent.putExtra("unionid", unionId);
		startActivity(intent);
		finish();
	}

	private void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("successed", 1);
		startActivity(intent);
		finish();
	}
}
