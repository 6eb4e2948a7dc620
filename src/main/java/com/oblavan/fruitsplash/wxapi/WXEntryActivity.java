/*
 * Handles WeChat login and share results in a short-lived activity and reports them as
 * CallBackHandler messages. onCreate passes the launch intent to the WeChat API, which calls
 * onResp. A successful login first trades the auth code for a token and openid in getToken. It
 * then fetches the profile in getAccountId, which saves the account id, avatar URL and nickname to
 * preferences and downloads and frames the avatar through saveUrlAs. These steps share the token,
 * openid and profile fields, so they must run in that order, while share results only map to
 * success or error messages.
 */
package com.oblavan.fruitsplash.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.oblavan.fruitsplash.CallBackHandler;
import com.oblavan.fruitsplash.R;
import com.oblavan.fruitsplash.SharePreferenceUtil;
import com.oblavan.fruitsplash.hellot;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	/**
	 * access_token and openid are set by getToken on the worker thread and read by getAccountId.
	 * unionid, headimgurl and nickname are set by getAccountId, and loginSuc sends unionid.
	 */
	private String access_token;
	private String openid;
	private String unionid;
	private String headimgurl;
	private String nickname;
	
	public static boolean hasRes = true;
	
	/**
	 * Posts WEIXSHAREBACKERR through a new CallBackHandler and resets hellot.cocosToandroidState
	 * to 0. It is used for denied, cancelled and unrecognised share results.
	 */
	public void shareError()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.WEIXSHAREBACKERR;
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}
	
	/**
	 * Success counterpart of shareError; it posts WEIXSHAREBACKSUC.
	 */
	public void shareSucc()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.WEIXSHAREBACKSUC;
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The intent carries what WeChat sent back, and handleIntent dispatches it to onResp or
		// onReq on this object.
		api.handleIntent(this.getIntent(), this);
	}
	
	//微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
		// COMMAND_SENDAUTH marks a login reply; every other response type is treated as a share
		// result.
		if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
			// Auth codes other than these three send no message at all.
			switch (resp.errCode) {
			//发送取消
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				loginErr();
				break;
				//发送被拒绝
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				loginErr();
				break;
				//发送成功
			case BaseResp.ErrCode.ERR_OK:
				//获取token
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;  
				final String code = sendResp.code;
				// WeChat's servers are asked off the UI thread; the answer is reported back on it.
				hellot.cocosToandroidState = 0;
				new Thread(new Runnable() {
					public void run() {
						// The && short-circuits, so getAccountId runs only when getToken
						// succeeded, reading the access_token and openid fields it just filled.
						final boolean ok = getToken(code) && getAccountId(access_token, openid);
						runOnUiThread(new Runnable() {
							public void run() {
								if (ok)
									loginSuc();
								else
									loginErr();
							}
						});
					}
				}).start();
				break;
			default:
				break;
			}
		}else{
			// Any code besides the three listed is reported as a share error.
			switch (resp.errCode)
			{
			//发送未授权    
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(getApplicationContext(), "分享失败", 2*1000).show();
			    System.out.println("ERR_AUTH_DENIED");
			    shareError();
				break;
			//发送取消    
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(getApplicationContext(), "分享取消", 2*1000).show();
	            System.out.println("ERR_USER_CANCEL");
	            shareError();
				break;
			//发送成功    
			case BaseResp.ErrCode.ERR_OK:
				Toast.makeText(getApplicationContext(), "分享成功", 2*1000).show();
	            System.out.println("success");
	            shareSucc();
				break;
			default:
				shareError();
				break; 
			}	
		}
		
		this.finish();
	}
	
	/**
	 * Exchanges the login code for an access token with a GET to WeChat's OAuth endpoint and
	 * stores access_token and openid in fields. It returns true only on HTTP 200 with both keys
	 * present. A non-200 status, a network error or a missing key leaves ret false.
	 */
	public boolean getToken(String code)
	{	
		String urling = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=";
		urling = urling + "YOUR_WECHAT_APP_ID";		
		urling = urling + "&secret=";
		urling = urling + "YOUR_WECHAT_APP_SECRET";		
		urling = urling + "&code=";
		urling = urling + code;		
		urling = urling + "&grant_type=authorization_code";
		
		HttpGet httpRequest = new HttpGet(urling);
		boolean ret = false;
		
		try {
			HttpResponse httpResponse =new DefaultHttpClient().execute(httpRequest); 
			if(httpResponse.getStatusLine().getStatusCode()==200)
			{
				String strResult= EntityUtils.toString(httpResponse.getEntity());  
				JSONTokener jsonParser = new JSONTokener(strResult);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				
				access_token = person.getString("access_token");	
				openid = person.getString("openid");				
				ret = true;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * The parameters shadow the fields of the same names, and onResp passes those fields in.
	 */
	public boolean getAccountId(String access_token, String openid)
	{	
		String urling = "https://api.weixin.qq.com/sns/userinfo?access_token=";
		urling = urling + access_token;		
		urling = urling + "&openid=";
		urling = urling + openid;		
		
		HttpGet httpRequest = new HttpGet(urling);
		boolean ret = false;
		
		try {
			HttpResponse httpResponse =new DefaultHttpClient().execute(httpRequest); 
			if(httpResponse.getStatusLine().getStatusCode()==200)
			{
				String strResult= EntityUtils.toString(httpResponse.getEntity());  
				JSONTokener jsonParser = new JSONTokener(strResult);
				JSONObject person = (JSONObject) jsonParser.nextValue();
				
				// A missing unionid, headimgurl or nickname throws JSONException, which skips the
				// saves below and returns false.
				unionid = person.getString("unionid");
				// Adds a prefix, so a unionid of abc becomes wxabc; that value is stored and later
				// sent by loginSuc.
				unionid = "wx" + unionid;
				headimgurl = person.getString("headimgurl");
				nickname = person.getString("nickname");
				
				
				try {
					// Turns each char back into the single byte it maps to under ISO-8859-1 and
					// reads those bytes as UTF-8, recovering multi-byte text if the body was
					// decoded as ISO-8859-1.
					nickname = new String(nickname.getBytes("ISO8859-1"), "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				SharePreferenceUtil sp = new SharePreferenceUtil(this, "setting");
				sp.setAccountId(unionid);
				sp.setHeadimgUrl(headimgurl);
				sp.setNickName(nickname);
				
				String headimgPath = this.getFilesDir().getAbsolutePath() + "/headimage.png";
				// The result of saveUrlAs is not checked, so a failed avatar download still lets
				// this method return true.
				if (headimgurl!=null && headimgurl.length() > 0)
				saveUrlAs(headimgurl, headimgPath);    

				
				ret = true;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Downloads url into fileName in 4096-byte chunks, then rewrites the same file as a 128x128
	 * PNG with the headimage_side drawable drawn over it. Any exception prints and returns false,
	 * and the raw download may already be on disk by then.
	 */
	public boolean saveUrlAs(String url, String fileName) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

			DataInputStream in = new DataInputStream(connection.getInputStream());
			DataOutputStream out = new DataOutputStream(new FileOutputStream(fileName));
			byte[] buffer = new byte[4096];
			int count = 0;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
			in.close();
			
			connection.disconnect();
			
			// 将下载的头像缩放为 128x128 并以 PNG 重新写回文件
			{
				Bitmap bmp = BitmapFactory.decodeFile(fileName); 
				Bitmap bmpdst = null;
				Bitmap result = null;
				Canvas canvas= null;
				Paint paint = null;
				Paint paint1 = null;
				int sourw = 128;
				int sourh = 128;
				
				// After scaling, the source rect 0,0,128,128 covers the whole bitmap, so
				// drawBitmap copies it 1:1 onto the canvas.
				bmpdst = Bitmap.createScaledBitmap(bmp, sourw, sourh, true);
				bmp.recycle();	
				
				result = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);  
				canvas = new Canvas(result);
				// Color 0 is fully transparent, so the canvas starts clear before anything is
				// drawn.
				canvas.drawColor(0);
				
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(Color.BLACK);
				
				paint1 = new Paint();
				paint1.setAntiAlias(true);
				paint1.setColor(Color.WHITE);
				
				Rect src = new Rect(0, 0, sourw, sourh);		
				Rect dst = new Rect(0, 0, 128, 128);					
				
				canvas.drawBitmap(bmpdst, src, dst, paint);
				
				
				Bitmap bitside = BitmapFactory.decodeResource(this.getResources(), R.drawable.headimage_side);    
				Bitmap bitside_dst = null;			
				Rect src1 = null;			
				
				bitside_dst = Bitmap.createScaledBitmap(bitside, 128, 128, true);
				src1 = new Rect(0, 0, 128, 128);		
				// Because it is drawn second, the side image sits on top of the avatar.
				canvas.drawBitmap(bitside_dst, src1, dst, paint1);
				
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 50 does not change the output.
				result.compress(Bitmap.CompressFormat.PNG,50, output);
				byte[] mblob = output.toByteArray();
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}   
				

				
				// Overwrites the raw download with the framed PNG, and the finally closes the
				// stream even when the write fails.
				out = new DataOutputStream(new FileOutputStream(fileName));
				try { out.write(mblob); } finally { out.close(); }
			}
			return true;
		} catch (Exception e) {
			System.out.println(e + url + fileName);
			return false;
		}
	}
	
	/**
	 * Carries the wx-prefixed unionid as msg.obj and runs on the UI thread after a successful
	 * getAccountId.
	 */
	public void loginSuc()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.LOGINSUC;
		  msg.obj = unionid;
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}
	
	/**
	 * Sets obj to an empty string rather than a unionid.
	 */
	public void loginErr()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.LOGINERR;
		  msg.obj = "";
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}
}
