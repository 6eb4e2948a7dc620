/*
 * Shares to Weibo from a short-lived activity and reports the outcome through CallBackHandler
 * messages. onCreate builds the share API and then either starts a share on a fresh launch or
 * reads a returned response when the activity was recreated. share picks the web-page or the
 * screenshot message from TestJni.sharefrom_. The send methods fill a WeiboMultiMessage, attach
 * any stored access token and hand it to the Weibo client. The result comes back through
 * onNewIntent or onCreate into onResponse, which toasts, sends the success or error message and
 * finishes the activity.
 */
package com.oblavan.fruitsplash.wbapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.oblavan.fruitsplash.CallBackHandler;
import com.oblavan.fruitsplash.R;
import com.oblavan.fruitsplash.TestJni;
import com.oblavan.fruitsplash.hellot;
import com.oblavan.fruitsplash.idUnion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Random;

public class WBEntryActivity extends Activity implements IWeiboHandler.Response {
    /** 微博分享接口实例 */
    private IWeiboShareAPI  mWeiboShareAPI = null;
	
    /**
     * Posts WEIBSHAREBACKERR through a newly created CallBackHandler and resets
     * hellot.cocosToandroidState to 0. It is used for a cancel, a failure and a missing screenshot
     * alike.
     */
    public void shareError()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.WEIBSHAREBACKERR;
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}
	
	/**
	 * Success counterpart of shareError; it posts WEIBSHAREBACKSUC instead.
	 */
	public void shareSucc()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.WEIBSHAREBACKSUC;
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		
		 // 注册第三方应用到微博客户端
        mWeiboShareAPI.registerApp();
        
        // With a saved state, the launch intent goes to the response handler instead of starting a
        // second share.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(),this); 
        } else {
            share(0);
        }
    }
    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		// 来接收微博客户端返回的数据
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only these three codes are handled. Any other errCode shows no toast and sends no
		// message, but the activity still finishes below.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
	        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
	        shareSucc();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
	        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
	        shareError();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
	        Toast.makeText(this, "分享失败" + "Error Message: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
	        shareError();
			break;
		}
		
		this.finish();
	}
	
    /**
     * 分享图片等多媒体资源
     */
	private void sharePicture(int flag) {
        // nextInt(4) yields 0 to 3 and picks one of four rows, while column 4 is fixed; for
        // example, id 2 reads ShareDesc[2][4].
        Random ra =new Random();
        int id = ra.nextInt(4);
		// 1. 初始化微博的分享消息
	    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		
        TextObject textObject = new TextObject();
        
        textObject.text= idUnion.ShareDesc[id][4];
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = getImageObj();
        // Returning before the request is built means the Weibo client is never opened in this
        // case.
        if (weiboMessage.imageObject == null) { // 截图不存在或无法解码
        	shareError();
        	finish();
        	return;
        }
	
		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		
		// 3. 发送请求消息到微博，唤起微博分享界面
		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// With no stored token, the empty string is sent. A token obtained during sendRequest
		// arrives in onComplete below.
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(this);
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}
		mWeiboShareAPI.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {
			
			@Override
			public void onWeiboException( WeiboException arg0 ) {
			}
			
			@Override
			public void onComplete( Bundle bundle ) {
				// Stores the token from the authorization bundle so that the next share's
				// readAccessToken finds it.
				Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
				AccessTokenKeeper.writeAccessToken(WBEntryActivity.this, newToken);
				Toast.makeText(WBEntryActivity.this, "onAuthorizeComplete token = " + newToken.getToken(), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onCancel() {
			}
		});
	}
	
    /**
     * 分享Web
     */
	private void shareWeb(int flag) {
		// 1. 初始化微博的分享消息
	    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		// getTextObj and getWebpageObj each draw their own random row, so the post text and the
		// page description can come from different rows.
		weiboMessage.textObject = getTextObj();
		weiboMessage.mediaObject = getWebpageObj();
		// The icon is decoded at inSampleSize 1, full resolution, unlike the half-size thumbnail
		// built in getWebpageObj.
		weiboMessage.imageObject = getImageObjIcon();
	
		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		
		// 3. 发送请求消息到微博，唤起微博分享界面
		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(this);
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}
		// Same send as in sharePicture, except that onComplete stores the new token without
		// showing a toast.
		mWeiboShareAPI.sendRequest(this, request, authInfo, token, new WeiboAuthListener() {
			
			@Override
			public void onWeiboException( WeiboException arg0 ) {
			}
			
			@Override
			public void onComplete( Bundle bundle ) {
				Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
				AccessTokenKeeper.writeAccessToken(WBEntryActivity.this, newToken);
			}
			
			@Override
			public void onCancel() {
			}
		});
	}
	
    /**
     * 创建文本消息对象。
     * 
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // Same random pick as sharePicture: a row from 0 to 3, column 4.
        Random ra =new Random();
        int id = ra.nextInt(4);
        TextObject textObject = new TextObject();
        textObject.text= idUnion.ShareDesc[id][4];
        return textObject;
    }
    
	/**
	 * Decodes the file with inSampleSize 1, 2, 3 and so on, and returns the first decode whose
	 * JPEG re-encoding at quality 100 is under 400*1024 = 409600 bytes. It returns null if a
	 * decode fails. For example, an encoding of 700000 bytes at size 1 makes it try size 2 next;
	 * 409599 bytes would return, 409600 would not.
	 */
	private Bitmap getSmallPicture(String path){	
		int targ = 1;
		
		// 逐步增大采样率，直到压缩后的图片小于 400KB
		while(true)
		{
			BitmapFactory.Options op = new BitmapFactory.Options();  
			op.inSampleSize = targ; 
			op.inJustDecodeBounds = false; 
			
			// A null decode, from a missing or unreadable file, ends the search at any step.
			Bitmap bps = BitmapFactory.decodeFile(path, op);
			if (bps == null)
				return null;
			ByteArrayOutputStream output = new ByteArrayOutputStream();       
			// The encoding only measures size; the encoded bytes are dropped after their length is
			// checked.
			bps.compress(Bitmap.CompressFormat.JPEG,100, output);  
			byte[] result = output.toByteArray();
			try {  
				output.close();  
			} catch (IOException e) {  
				e.printStackTrace();  
			}   
			
			if(result.length<400*1024)
			{
				Log.e("temp ", "data " + targ);
			   // Decodes again with the same options, so the returned bitmap matches the one that
			   // was measured.
			   return BitmapFactory.decodeFile(path, op);
			}
			
			targ++;
		}
	}
	
    /**
     * 创建图片消息对象。
     * 
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
    	// Reads the screenshot from the app's private files directory. Null comes back when
    	// getSmallPicture cannot decode it, and sharePicture treats that as an error.
    	File file = new File(getFilesDir().getAbsolutePath() + "/screenshoot.jpg");
        ImageObject imageObject = new ImageObject();
        Bitmap bmp = getSmallPicture(file.getAbsolutePath()); 
        if (bmp == null)
        	return null;
        imageObject.setImageObject(bmp);
        return imageObject;
    }
    
    /**
     * 创建图片消息对象。
     * 
     * @return 图片消息对象。
     */
    private ImageObject getImageObjIcon() {
    	BitmapFactory.Options op = new BitmapFactory.Options();  
    	op.inSampleSize = 1; 
    	op.inJustDecodeBounds = false; 
    	
		Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.weibo_icon, op);
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bmp);
        return imageObject;
    }
    
	/**
	 * Routes on TestJni.sharefrom_: 1001 and 1003 share a web page, 1002 shares the screenshot,
	 * and any other value starts no share.
	 */
	public void share(int flag)
    {
		switch(TestJni.sharefrom_)
		{
	    	case 1001:
	    	case 1003:
	    		shareWeb(flag);
	    		break;
	    	case 1002:
	    		sharePicture(flag);
	    		break;
		}
    }
	
    /**
     * 创建多媒体（网页）消息对象。
     * 
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        Random ra =new Random();
        int id = ra.nextInt(4);
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID per call identifies this webpage object.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = idUnion.ShareTitle[id][4];
        mediaObject.description = idUnion.ShareDesc[id][4];
        
        BitmapFactory.Options op = new BitmapFactory.Options();  
        // inSampleSize 2 decodes the icon at half width and half height; for example, 200x200
        // becomes 100x100, keeping the thumbnail small.
        op.inSampleSize = 2; 
        op.inJustDecodeBounds = false; 	
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.weibo_icon, op);
        mediaObject.setThumbImage(bmp);
        // The link target comes from idUnion.shareUrl.
        mediaObject.actionUrl = idUnion.shareUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }
}
