package com.oblavan.fruitsplash.wxapi;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.oblavan.fruitsplash.R;
import com.oblavan.fruitsplash.TestJni;
import com.oblavan.fruitsplash.idUnion;

import java.util.Random;

/**
 * Shares to WeChat; scene 0 is a chat and 1 the timeline. The content comes from
 * TestJni.sharefrom_ as for QQ and Weibo. WeChat's answer reaches WXEntryActivity.
 */
public class WeixShareSDK {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private Activity activity;

	public WeixShareSDK(Activity act) {
		activity = act;
	}

	public void share(int scene) {
		WXMediaMessage msg = new WXMediaMessage();
		// Row 0 to 3 of idUnion's tables.
		int n = new Random().nextInt(4);
		switch (TestJni.sharefrom_) {
		// 1001 and 1003 share the page; 1002 shares the image. Any other value sends nothing.
		case 1001:
		case 1003:
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = idUnion.shareUrl;
			msg.mediaObject = webpage;
			// The scene is the column, so only 0 and 1 are read here.
			msg.title = idUnion.ShareTitle[n][scene];
			msg.description = idUnion.ShareDesc[n][scene];
			msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.weixin_icon));
			break;
		case 1002:
			WXImageObject image = new WXImageObject();
			// WeChat reads the image from this path, so the file must exist before sharing.
			image.imagePath = activity.getFilesDir().getAbsolutePath() + "/screenshoot.jpg";
			msg.mediaObject = image;
			break;
		default:
			return;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Milliseconds keep each request's transaction distinct. WeChat returns it in its answer.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;
		IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
		api.sendReq(req);
	}
}
