// Stand-in for QQ's SDK: there is no QQ server here, so the user's profile is the one that QQ's
// sign-in answer carried (kept with the token); without one the request fails.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		if (token.profile == null)
			listener.onError(new UiError(-1, "no profile in QQ's answer", "get_user_info"));
		else
			listener.onComplete(token.profile);
	}
}
