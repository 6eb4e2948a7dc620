package com.oblavan.fruitsplash.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Asks WeChat to sign the user in. WeChat's answer reaches WXEntryActivity, which fetches the
 * token and the user.
 */
public class WeixLoginSDK {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;

	public WeixLoginSDK(Context context) {
		api = WXAPIFactory.createWXAPI(context, APP_ID);
	}

	public void Login() {
		// Registered on every login, before sendReq, so WeChat knows the app id.
		api.registerApp(APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		// Asks for the profile as well as the openid.
		req.scope = "snsapi_userinfo";
		// WeChat returns this state unchanged in its answer.
		req.state = "wechat_login";
		api.sendReq(req);
	}

	/**
	 * Returns true only if WeChat is installed and its API is supported.
	 */
	public boolean isInstallWx() {
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}
}
