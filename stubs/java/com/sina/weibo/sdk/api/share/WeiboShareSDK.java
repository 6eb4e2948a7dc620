// Stand-in for Weibo's SDK. Weibo is installed when the PackageManager knows its package; only then
// is a share handed on to it. Weibo's answer comes back in the Intent's extras (error code and
// message), which handleWeiboResponse turns into the response that the app gets.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {
	public static final String WB_PACKAGE = "com.sina.weibo";
	public static final String EXTRA_ERR_CODE = "wb_err_code";
	public static final String EXTRA_ERR_MSG = "wb_err_msg";

	public static IWeiboShareAPI createWeiboAPI(final Context context, String appKey) {
		return new IWeiboShareAPI() {
			public boolean registerApp() {
				return isWeiboInstalled();
			}

			private boolean isWeiboInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WB_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
					return false;
				BaseResponse resp = new BaseResponse();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				resp.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
				response.onResponse(resp);
				return true;
			}

			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
					String token, WeiboAuthListener listener) {
				if (!isWeiboInstalled())
					return false;
				activity.startActivity(new Intent().setPackage(WB_PACKAGE)
						.putExtra("transaction", request.transaction));
				return true;
			}
		};
	}
}
