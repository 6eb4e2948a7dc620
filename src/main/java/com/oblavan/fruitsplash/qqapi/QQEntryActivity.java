/*
 * Logs the user in through QQ as soon as the activity is created, then fetches the QQ profile,
 * stores the account id, nickname and head image URL in the "setting" preferences, and turns the
 * head image into a framed 128x128 PNG in the app's files directory. Control runs from onCreate
 * through login to tencent.login. The QQ result comes back through onActivityResult into
 * LoginListener, then getUserInfo, then a background download, and ends with loginSuc on the UI
 * thread. Any error, cancel or JSON failure goes to loginErr instead. Each report resets
 * hellot.cocosToandroidState to 0 and posts a message to a new CallBackHandler.
 */
package com.oblavan.fruitsplash.qqapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.oblavan.fruitsplash.CallBackHandler;
import com.oblavan.fruitsplash.R;
import com.oblavan.fruitsplash.SharePreferenceUtil;
import com.oblavan.fruitsplash.hellot;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

//handle the request/response from QQ.
public class QQEntryActivity extends Activity {
	public Context context;
	/**
	 * Permission scope requested by tencent.login.
	 */
	public static final String SCOPE = "get_simple_userinfo";
	/**
	 * Used both by onCreate and by the static isInstallQQ, which builds its own Tencent instance
	 * from it.
	 */
	public static final String APP_ID = "YOUR_QQ_APP_ID";
	public Tencent tencent;
	public UserInfo userInfo;
	
	/**
	 * Kept in a field because onActivityResult must hand this same listener to
	 * Tencent.onActivityResultData for the login callbacks to fire.
	 */
	private BaseUIListener LoginListener;
	private String nickname="";
	private String headimgurl="";
	/**
	 * Set to "qq" plus the QQ openid on login, and sent as msg.obj by loginSuc.
	 */
	private String unionid="";
	/**
	 * Posts WEIBSHAREBACKERR; unlike loginErr it does not finish the activity.
	 */
	public void shareError()
	{
		Message msg =new Message();
		msg.what=CallBackHandler.WEIBSHAREBACKERR;
		hellot.cocosToandroidState =0;
		CallBackHandler callBackHandler =new CallBackHandler();
		callBackHandler.sendMessage(msg);
	}
	public void shareSucc()
	{
		Message msg = new Message();
		msg.what=CallBackHandler.WEIBSHAREBACKSUC;
		hellot.cocosToandroidState=0;
		CallBackHandler callBackHandler = new CallBackHandler();
		callBackHandler.sendMessage(msg);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		tencent = Tencent.createInstance(APP_ID, this.context.getApplicationContext());
		login();
		
	}
	/**
	 * Returns the SDK's isSupportSSOLogin answer for the given activity without needing a
	 * QQEntryActivity instance.
	 */
	public static boolean isInstallQQ(Activity context)
    {
		Tencent  tencent= Tencent.createInstance(APP_ID, context.getApplicationContext());
        return tencent.isSupportSSOLogin(context);
        }
	public void login ()
	{
		String dirPath = context.getFilesDir().getAbsolutePath();
		String filePath = dirPath + "/headimage.png";
		File headimgFile = new File(filePath);
		// deleteOnExit only marks the old head image for removal when the VM exits; nothing is
		// deleted at this point.
		headimgFile.deleteOnExit();
		LoginListener = new BaseUIListener() {
			@Override
			protected void doComplete(JSONObject values) {
				try {
					// A missing key throws JSONException and ends in loginErr, so the account id
					// is written only when openid is present.
					String openId = values.getString("openid");
                    unionid = "qq"+openId;
					SharePreferenceUtil util = new SharePreferenceUtil(context, "setting");
					util.setAccountId(unionid);
					String accessToken = values.getString("access_token");
					int accessExpires = values.getInt("expires_in");
					// The token and openid must be set on tencent before getUserInfo, because
					// getUserInfo builds its UserInfo from tencent.getQQToken().
					tencent.setAccessToken(accessToken, Integer.toString(accessExpires));
					tencent.setOpenId(values.getString("openid"));
					getUserInfo();
				} catch (JSONException e) {
					e.printStackTrace();
					loginErr();
				}
			}
		};
		tencent.login((Activity) context, SCOPE, LoginListener);
	}
	public void loginSuc(){
		Message msg = new Message();
		msg.what = CallBackHandler.LOGINSUC;
		msg.obj =unionid;
		hellot.cocosToandroidState=0;
		CallBackHandler callBackHandler = new CallBackHandler();
		callBackHandler.sendMessage(msg);
		finish();
	}
	public void loginErr(){
		Message msg = new Message();
		msg.what = CallBackHandler.LOGINERR;
		msg.obj ="";
		hellot.cocosToandroidState=0;
		CallBackHandler callBackHandler = new CallBackHandler();
		callBackHandler.sendMessage(msg);
		finish();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This routes the QQ result back into LoginListener, so its callbacks may run here, and
		// each one ends with loginErr, or with loginSuc once the head image is downloaded.
		// finish() is called right after that either way.
		Tencent.onActivityResultData(requestCode, resultCode, data, LoginListener);
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void getUserInfo()
    {
		// Relies on the token set in login's doComplete; the profile callback below replaces
		// nothing in LoginListener.
		userInfo = new UserInfo(context,tencent.getQQToken());
		userInfo.getUserInfo(new BaseUIListener() {
			@Override
			protected void doComplete(JSONObject values) {
				try {
					headimgurl = values.getString("figureurl_qq_1");
					nickname= values.getString("nickname");
						
					try{
						// Every '%' is escaped first, so decoding keeps percent signs literal and
						// only turns '+' into spaces, e.g. "a+b%" becomes "a+b%25" and then "a
						// b%".
						nickname = nickname.replaceAll("%", "%25");
						nickname = URLDecoder.decode(nickname,"UTF-8");
						
					} catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}

					// Profile fields are saved before the download, so they persist even if the
					// image cannot be fetched.
					SharePreferenceUtil util = new SharePreferenceUtil(context, "setting");
					util.setHeadimgUrl(headimgurl);
					util.setNickName(nickname);

					String dirPath = context.getFilesDir().getAbsolutePath();
					final String filePath = dirPath + "/headimage.png";
					// The download runs off the UI thread, and success is reported back on it. An
					// empty URL skips the download, and a failed download returns false without
					// blocking the success report.
					hellot.cocosToandroidState=0;
					new Thread(new Runnable() {
						public void run() {
							if(headimgurl!= null && headimgurl.length() >0) saveUrlAs(headimgurl,filePath);
							runOnUiThread(new Runnable() {
								public void run() {
									loginSuc();
								}
							});
						}
					}).start();
				} catch(JSONException e){
					e.printStackTrace();
					loginErr();
				}
			}

		});	
		
    }
	/**
	 * Inner class, so its error and cancel paths can call loginErr, which also finishes the
	 * activity; onComplete assumes the SDK response is a JSONObject, and the default doComplete
	 * ignores it.
	 */
	public class BaseUIListener implements IUiListener {
        
		
		

		@Override
		public void onComplete(Object response) {
			doComplete((JSONObject)response);
		}
		protected void doComplete(JSONObject values) {


		}

		@Override
		public void onError(UiError e) {
			loginErr();
		}

		@Override
		public void onCancel() {
			loginErr();

		}

	}	
	 //下载url图片，缩放为128x128后以PNG格式重新保存
	
	public boolean saveUrlAs(String url,String path){
		
		  // Downloads into path, decodes that file, scales it to 128x128, draws the headimage_side
		  // drawable over it and overwrites path with the PNG result. Any exception, including the
		  // one from a null bitmap when the download is not a decodable image, is printed and
		  // gives false.
		  try {
			   URL u = new URL(url);
		   
		     
			  HttpURLConnection c = (HttpURLConnection) u.openConnection();
			  
			  DataInputStream in = new DataInputStream(c.getInputStream());
			  DataOutputStream out = new DataOutputStream(new FileOutputStream(path));
		    
		    byte[] buffer = new byte[4096];
		    int count = 0;
		  //将文件流写入到本地文件
		    while((count = in.read(buffer)) > 0){
		      out.write(buffer, 0, count);
		    }
		   
		    out.close();
		    in.close();
		    c.disconnect();
		    Bitmap headImgBmp = BitmapFactory.decodeFile(path);
		    int trywidth = 128;				
		    int tryheight = 128;
		    
		    Bitmap newheadImgBmp = Bitmap.createScaledBitmap(headImgBmp, trywidth, tryheight,true);
		    headImgBmp.recycle();
		    headImgBmp= null;
		    

		    Bitmap headImg = Bitmap.createBitmap(trywidth,  tryheight, Bitmap.Config.ARGB_8888);
		    Canvas mCanvas = new Canvas(headImg);
		    mCanvas.drawColor(Color.TRANSPARENT);
		    
		    Paint paint = new Paint();
		    paint.setAntiAlias(true);
		    paint.setColor(Color.BLACK);
		    Paint paint1 = new Paint();
		    paint1.setAntiAlias(true);
		    paint1.setColor(Color.WHITE);
		    // Both rects span the whole 128x128 bitmap, so the scaled avatar is copied one to one.
		    Rect srcRect = new Rect(0, 0, trywidth, tryheight);
		    Rect dstRect = new Rect(0, 0,  trywidth, tryheight);
		    
		    mCanvas.drawBitmap(newheadImgBmp, srcRect, dstRect, paint);
		    
		    // 边框图片缩放后绘制在头像上
		    Bitmap sideBmp = BitmapFactory.decodeResource(getResources(), R.drawable.headimage_side);
		    Bitmap newSideBmp = Bitmap.createScaledBitmap(sideBmp, trywidth, tryheight, true); 
		    
		    Rect srcRect2 = new Rect(0, 0, trywidth, tryheight);
		    // Drawn after the avatar so the frame lies on top of it.
		    mCanvas.drawBitmap(newSideBmp, srcRect2, dstRect, paint1);
		    
		    ByteArrayOutputStream output = new ByteArrayOutputStream(); 						   
	        // PNG is lossless, so the quality value 50 has no effect on the output.
	        headImg.compress(Bitmap.CompressFormat.PNG, 50, output);
	        byte[] result = output.toByteArray(); 
				 	try { 
				 		output.close(); 
				 		} 
				 	catch (IOException e) 
				 		{ 
				 		e.printStackTrace(); 
				 		}  
				   
		    
		    // Rewrites the same path, replacing the raw downloaded bytes with the framed image.
		    DataOutputStream outNew = new DataOutputStream(new FileOutputStream(path));
		    try { outNew.write(result); } finally { outNew.close(); }
		    return true;
		    
		   } catch (Exception e) {
		    System.out.println(e+ url +path); 
		    return false;
		  }
		
		  }
					
			
}
