// Stand-in for QQ's SDK. QQ is installed when the PackageManager knows its package: only then are
// sign-in and share handed on to it; without it they end in onError with no errorDetail. QQ's
// sign-in answer comes back in the result Intent's extras (openid, access_token, expires_in), with
// the user's profile (nickname, figureurl_qq_1) when QQ gave one; the token set from that answer
// keeps the profile for UserInfo.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static final String QQ_PACKAGE = "com.tencent.mobileqq";
	public static final int REQUEST_LOGIN = 11101;
	private static final String[] LOGIN_KEYS = {"openid", "access_token", "expires_in"};
	private static final String[] PROFILE_KEYS = {"nickname", "figureurl_qq_1"};
	// the profile that QQ's last sign-in answer carried; null when it carried none
	private static JSONObject answeredProfile;
	private final QQToken token = new QQToken();

	private Tencent(String appId) {
		token.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSupportSSOLogin(Activity activity) {
		try {
			activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		// Without QQ this stub fails at once, unlike QQ's SDK, which can fall back to signing in
		// through a web page.
		if (!isSupportSSOLogin(activity)) {
			listener.onError(new UiError(-1, "QQ not installed", null));
			return;
		}
		activity.startActivityForResult(new Intent().setPackage(QQ_PACKAGE).putExtra("scope", scope), REQUEST_LOGIN);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (!isSupportSSOLogin(activity)) {
			listener.onError(new UiError(-1, "QQ not installed", null));
			return;
		}
		activity.startActivity(new Intent().setPackage(QQ_PACKAGE).putExtras(params));
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN)
			return false;
		if (resultCode != Activity.RESULT_OK || data == null) {
			listener.onCancel();
			return true;
		}
		JSONObject values = new JSONObject();
		JSONObject profile = new JSONObject();
		try {
			for (String key : LOGIN_KEYS)
				values.put(key, data.getStringExtra(key));
			for (String key : PROFILE_KEYS)
				profile.put(key, data.getStringExtra(key));
		} catch (JSONException e) {
			listener.onError(new UiError(-1, e.getMessage(), "bad answer"));
			return true;
		}
		answeredProfile = profile.length() > 0 ? profile : null;
		listener.onComplete(values);
		return true;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
		token.expiresIn = expiresIn;
		token.profile = answeredProfile;
	}

	public void setOpenId(String openId) {
		token.openId = openId;
	}

	public QQToken getQQToken() {
		return token;
	}
}
