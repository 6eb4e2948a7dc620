/*
 * Static bridge between the game's native layer and Android. The native methods pass results back
 * into native code. The static methods take an int or string argument and do one of two things:
 * they answer directly (versions, channel, signature hash, device ID, state flags), or they post a
 * Message with a fixed what code to the shared handler and return a placeholder. Most of them
 * dereference the static handler or context, so both must be set before any call.
 */
package com.oblavan.fruitsplash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.oblavan.fruitsplash.qqapi.QQEntryActivity;
import com.oblavan.fruitsplash.wxapi.WeixLoginSDK;
import com.umeng.analytics.checkUpdate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Random;

public class TestJni {

	/**
	 * Receives every posted message; the what code, 0 to 15, selects the action, and arg1 or obj
	 * carries the caller's argument.
	 */
	public static Handler handler;
	public static hellot context;
	/**
	 * These four hold the decoded parts of the latest buyCoin or shareGame call; each new call
	 * overwrites them.
	 */
	public static int paymoney_ = 0;
	public static int paytype_ = 0;
	public static int sharefrom_ = 0;
	public static int sharetype_ = 0;
	
    public static boolean audit = false;
    public static boolean showNew = false;
    public static boolean showAd = false;
    public static boolean showTime = true;
    public static int showBuyLimit = 0;
    public static int mBuyLimitT = 0;
    public static int showNewLevel = 500;
    // Only shown by SettingActivity.
    public static int yuesai_state = 0;
    public static int hhflag = 0;
    
	/**
	 * Declared native, so calling one hands a result from Java to the native side.
	 */
	public static native void showRemoveAdsLayer();
	public static native void loginResult(int ret);
	public static native void addCoin(int money);
	public static native void showUpdate(int type);
	public static native void paySuccess();
	public static native void shareResult(int result);
	public static native void inputResult(String result);
	public static native void addCoinFromWall(int money);
	

    public static String func2(char c) {
    	return " Df";
    }
    
    public static String func3(int a) {
    	String str = "get int value:" + a;
    	try {
    		// Opens this app's store page. Request code 100 lets the activity's result callback
    		// recognise this launch. If no store app exists, what=12 is posted instead.
    		Intent intent = new Intent("android.intent.action.VIEW",
    				Uri.parse("market://details?id=" + context.getPackageName()));
    		context.startActivityForResult(intent, 100);
    	}
    	catch (ActivityNotFoundException e) {
    		Log.e("nosuch", "activity");
    		Message msg = new Message();
    		msg.what = 12;
    		handler.sendMessage(msg);
    	}

    	// Only echoes the argument, whether or not the store opened.
    	return str;
    }
        
    public static String loadWebUrl;
    /**
     * The message carries only type; the URL stays in the static loadWebUrl, which any later call
     * overwrites.
     */
    public static String loadWebView(int type, String url) {
    	loadWebUrl = url;
    	Message msg = new Message();
    	msg.what = 15; //joinqqgroup用14
        msg.arg1 = type;
        handler.sendMessage(msg);
    	return "";
    }
    
    public static String joinQQGroup(int type) {
    	Intent intent = new Intent();
    	// Hands the group link to QQ's URI scheme. The catch takes any Exception, not just a
    	// missing activity, and turns it into what=14.
    	intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));
    	try {  
            context.startActivity(intent);  
        } catch (Exception e) { //没有安装QQ
        	Message msg = new Message();
        	msg.what = 14;
        	handler.sendMessage(msg);
        }
    	return "";
    }
    
    public static String getOurTradNo(int a) {
    	// Builds a new helper per call and reads the order number from the "setting" file, giving
    	// "" when none was stored.
    	SharePreferenceUtil sp = new SharePreferenceUtil(context, "setting");
        return sp.getOutTradNo();
    }
    
    public static String getShowNewLevel(int a) {
    	return String.valueOf(showNewLevel);
    }
    
    public static String getBuyLimitT(int type) {
    	return String.valueOf(mBuyLimitT);
    }
    
	public static String toClipboard(String text) {
		Message msg = new Message();
    	msg.what = 13;
        msg.obj = text;
        handler.sendMessage(msg);
		return "";
	}
	
    public static String haveGetCoin(int v) {
    	Message msg = new Message();
    	msg.what = 0;
        msg.arg1 = v;
        handler.sendMessage(msg);
    	return "";
    }
        
    /**
     * Parses uuid as a decimal number without checking that each character is a digit, then XORs
     * its low 32 bits with the high part repeated across byte positions. Example: "4294967297" is
     * 2^32 + 1, so high = 1, low = 1, temp = 0x01010101, and the result is 1 ^ 0x01010101 =
     * 16843008.
     */
    public static int getUserId(String uuid) {
		long encrypttype = 0;
		for (int i = 0; i < uuid.length(); i++)
			encrypttype = encrypttype * 10 + uuid.charAt(i) - '0';
		long temp = 0;
		for (int i = 0; i < 4; i++) {

			temp = temp * (1L << 8) + encrypttype / (1L << 32);
		}

		// % binds tighter than ^, so this is low 32 bits XOR temp. The int cast keeps only the low
		// 32 bits of that result, which can be negative.
		long userid = encrypttype % (1L << 32) ^ temp;
		return (int) userid;
	}
 
	public static String hideAd(int type) {
	    Message msg = new Message();
	    msg.what = 1;
	    msg.arg1 = type;
	    handler.sendMessage(msg);
        return "";
    }
    
    public static String showAd(int type) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = type;
        handler.sendMessage(msg);
        return "";
    }
    
    public static String showInter(int type) {
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = type;
        handler.sendMessage(msg);
        return "";
    }
    
    /**
     * money packs several fields. For 500301, paymoney_ = 5 and paytype_ = 3 (301 / 100); the last
     * two digits land in neither field, but the full value still travels in arg1.
     */
    public static String buyCoin(int money) {
    	paymoney_ = money / 100000;
    	paytype_ = money % 100000 / 100;
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = money;
        handler.sendMessage(msg);
        return "";
    }
    
    public static String ExitGame(int type) {
        Message msg = new Message();
        msg.what = 5;
        msg.arg1 = type;
        handler.sendMessage(msg);
        return "";
    }
    
    public static String AccountLogin(int type) {
        Message msg = new Message();
        msg.what = 9;
        msg.arg1 = type;
        handler.sendMessage(msg);
        return "";
    }

    
    public static String ShowLog(int type) {
    	Log.e("LogFromCocos", "" + type);
        return "";
    }
    
    public static String openUrl(int type) {
    	// setClassName sends the intent only to the stock browser component instead of letting the
    	// system choose a handler.
    	Uri uri = Uri.parse("www.studio.example");
    	Intent it = new Intent(Intent.ACTION_VIEW,uri);
    	it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
    	try {
    		context.startActivity(it);
    	}
    	catch (ActivityNotFoundException e) {
    		// Without the stock browser nothing opens.
    		Log.e("nosuch", "activity");
    	}

        return "xxx";
    }
    
    public static String getAppState(int type) {
    	// Builds a 20-char flag string. Slot 0 is audit mode and slot 1 release mode; 2, 4, 5 and
    	// 8 mean WeChat is installed; 3 means QQ; 6 is release-only; 7 and 9 are audit-only; 10 to
    	// 13 hold the static options; 15 is the network. Slots 14, 16 and 17 stay '0', and the
    	// last two hold NUL. Example: release mode with WeChat, no QQ, showAd and showTime on,
    	// showBuyLimit 1 and a network gives "011011101001110100" plus two NULs.
    	char state[] = new char[20]; //最后补\0
    	for (int i = 0; i < 18; i++)
    		state[i] = '0';
    	if (audit) { //审核
    		state[0] = '1';
    		state[7] = '1';
    		state[9] = '1';
    	}
    	else { //正式
    		state[1] = '1';
    		WeixLoginSDK weixSDK;
    		weixSDK = new WeixLoginSDK(context);
    		if (weixSDK.isInstallWx()) {
    			state[2] = '1';
    			state[4] = '1';
    			state[5] = '1';
    			state[8] = '1';
    		}
            if (QQEntryActivity.isInstallQQ(context))
                state[3] = '1';
            state[6] = '1';
    	}
    	if (showNew)
    		state[10] = '1';
    	else
    		state[10] = '0';
    	if (showAd)
    		state[11] = '1';
    	else
    		state[11] = '0';
    	if (showTime)
    		state[12] = '1';
    	else
    		state[12] = '0';
    	// Only 1 and 2 pass through; any other value, negative included, reports '0'.
    	if (showBuyLimit == 2)
    		state[13] = '2';
    	else if (showBuyLimit == 1)
    		state[13] = '1';
    	else
    		state[13] = '0';
    	
    	state[15] = checkNetworkState(); //15 网络
    	
    	// String.valueOf keeps these NUL chars, so the result is always 20 characters long.
    	state[18] = 0;
    	state[19] = 0;
    	return String.valueOf(state);
    }
    
    /**
     * Returns '1' only when an active network exists and reports itself available.
     */
    private static char checkNetworkState() {
        boolean flag = false;  
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (connectivityManager.getActiveNetworkInfo() != null) {  
            flag = connectivityManager.getActiveNetworkInfo().isAvailable();  
        }  
        if (!flag)  
            return '0';
        else
        	return '1';
    }
	
    public static String shareGame(int type, String url) {
    	Message msg = new Message();
    	msg.what = 6;
        msg.arg1 = type;
        // type packs source and kind: 203 gives sharefrom_ = 2 and sharetype_ = 3.
        sharefrom_ = type / 100;
        sharetype_ = type % 100;
        // A null or empty url leaves the earlier idUnion.shareUrl in place.
        if (url != null && url.length() > 0)
        	idUnion.shareUrl = url;
        Log.e("shareurl", "url" + type + url);
        handler.sendMessage(msg);
        return "suc";
    }
    
    public static String checkMsgSafe(int type) {
    	
    	Message msg = new Message();
    	msg.what = 7;

        handler.sendMessage(msg);
        return "";
    }
    
    public static String showWall(int type) {
    	Message msg = new Message();
    	msg.what = 8;
        msg.arg1 = type;
        handler.sendMessage(msg);
        return "";
    }

	public static String getVer(int arg1) {
		// These defaults are returned when the package lookup fails; the exception is only
		// printed. getCodeVer works the same way.
		String verName = "0.0.1";
		try  
		{  
			// 获取packagemanager的实例  
			PackageManager packageManager = context.getPackageManager();  
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);  
			verName = packInfo.versionName;  
		}  
		catch(Exception e)  
		{  
			e.printStackTrace(); 
		}  
		return verName;
	}

	public static String getCodeVer(int arg1) {
		String verCode = "1";
		try  
		{  
			// 获取packagemanager的实例  
			PackageManager packageManager = context.getPackageManager();  
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);  
			verCode = Integer.toString(packInfo.versionCode);  
		}  
		catch(Exception e)  
		{  
			e.printStackTrace(); 
		}  
		return verCode;
	}

	public static String getAppMetaData(int arg1) {
		// Reads UMENG_CHANNEL from manifest meta-data. A missing package, missing meta-data or
		// empty value all end as "error".
		String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = 
                		packageManager.getApplicationInfo(context.getPackageName(), 
                		PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        			e.printStackTrace();
        }
        if (resultData == null  || resultData.length() == 0)
        	resultData = "error";
		return resultData;
	}

	public static String getSign(int arg1) {
		PackageInfo pi;
		try {
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is used.
			Signature signature = pi.signatures[0];
			CertificateFactory cf;
			cf = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
			// Hashes the public key's toString text plus a fixed suffix, not the raw key bytes.
			String pubKey = cert.getPublicKey().toString() + "sgppp";
			String signNumber = cert.getSerialNumber().toString();
			String sign = "";
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(pubKey.getBytes());
			byte[] md = mdTemp.digest();
			for (int i = 0; i < md.length; i++) {
				// Masking maps the signed byte to 0..255, and the padding keeps each byte at two
				// hex digits: 0x0A becomes "0a". The hash is therefore always 32 characters.
				int b = (0xFF & md[i]);
				// if it is a single digit, make sure it have 0 in front (proper padding)
				if (b <= 0xF)
					sign += "0";
				// add number to string
				sign += Integer.toHexString(b);
			}
			return sign.toUpperCase();
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only after one of the three caught exceptions; any other exception propagates to
		// the caller.
		return "11111111111111111111111111111111";
	}
	

	public static String getUUID(int type) {
            // Reads the telephony ID fresh on each call, with no caching or exception handling.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
            String uid = tm.getDeviceId(); 
            return uid;
	}
	
	public static String checkUpdate(int type) {
		if (checkUpdate.update)
			return "update";
		else
			return "";
	}
	
	public static String checkClipboard(int a) {
        Message msg = new Message();
        msg.what = 11;
        msg.arg1 = a;
        handler.sendMessage(msg);
		return "";
	}
	
	public static String showUmengUpdate(int at) {
		checkUpdate.forceUpdate();
		return "";
	}
	
	public static String getModel(int type) {
		String device_model = android.os.Build.MODEL; 
	    String version_release = android.os.Build.VERSION.RELEASE;
	    return device_model + "_" + version_release;
	}
	
	public static String getAccountID(int type) {
		SharePreferenceUtil sp = new SharePreferenceUtil(context, "setting");
        String accountId = sp.getAccountId("");
        // An empty stored account ID becomes a fixed all-ones placeholder, so callers never get
        // "".
        if (accountId.length() == 0)
        	accountId = "1111111111111111111111111111111";
        Log.e("accountId", "ac" + accountId);
        return accountId;
	}
	
	public static String getHeadImageUrl(int type) {
		SharePreferenceUtil sp = new SharePreferenceUtil(context, "setting");
		String headImageUrl = sp.getHeadimgUrl("");
		return headImageUrl;
	}
	
	public static String getNickName(int type) {
		SharePreferenceUtil sp = new SharePreferenceUtil(context, "setting");
		String nickName = sp.getNickName("");
		return nickName;
	}
	
	public static boolean isSpecial() {
		// Returns true only when this device's hashed ID exactly matches an entry, including
		// letter case.
		String id[] = {"4E4211850D375147840FD6A25FE3BEC4"};
		String locId = getDeviceId(0);
		for (int i = 0; i < id.length; i++) {
			if (locId.equals(id[i]))
				return true;
		}
		return false;
	}
	
	/**
	 * The IMEI and Android ID are each read once and cached in the "setting" file; later calls
	 * reuse the cached values. The two are joined and MD5-hashed into 32 upper-case hex chars. If
	 * MD5 is unavailable, the 14-zero default is returned.
	 */
	public static String getDeviceId(int c) {
		SharePreferenceUtil sp = new SharePreferenceUtil(context, "setting");
		String szImei = sp.getImei("");
		if (szImei.length() == 0) {
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
			try {
				szImei = telephonyManager.getDeviceId(); 
			}
			catch (Exception e) { //没有IMEI
				Random r = new Random(System.currentTimeMillis());
				szImei = "";
				for (int i=0; i < 15; i++)
					szImei += r.nextInt(10);
				szImei = "not_get_imei";
			}
			// The cached IMEI keeps the derived ID stable for as long as the preferences file
			// survives.
			sp.setImei(szImei);
		}
		Log.e("imei", "dd"+szImei);
		String m_szAndroidID = sp.getAndroidId("");
		if (m_szAndroidID.length() == 0) {
			m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); 
			sp.setAndroidId(m_szAndroidID);
		}
		Log.e("androidId", "sd"+m_szAndroidID);
		String resu = szImei + m_szAndroidID;
		String m_szUniqueID = "00000000000000";

        try {  
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");  
            mdTemp.update(resu.getBytes());  
            byte[] md = mdTemp.digest();  
            m_szUniqueID = "";
            for (int i = 0; i < md.length; i++) {  
                int b = (0xFF & md[i]);  
                // if it is a single digit, make sure it have 0 in front (proper padding)  
                if (b <= 0xF)   
                	m_szUniqueID += "0";  
                // add number to string  
                m_szUniqueID += Integer.toHexString(b);  
            } // hex string to uppercase   
            m_szUniqueID = m_szUniqueID.toUpperCase();  
    	} catch (NoSuchAlgorithmException e){  
    		e.printStackTrace();  
    	}
        Log.e("deviceid", "dd" + m_szUniqueID);
		return m_szUniqueID;
	}
	
	public static String openInput(int type) {
	    Message msg = new Message();
	    msg.what = 10;
	    msg.arg1 = type;
	    handler.sendMessage(msg);
		return "xx";
	}
	
	public static String getMobileC(int type) {
		String mes = android.os.Build.MANUFACTURER;
		mes += android.os.Build.MODEL;
		return mes;
	}
	
	public static String postScore(int arg1) {
		return "sucess";
	}
	
	public static void doSdkLogin(boolean hasGoogleLogin) {

	}
	
	public static String installUpdate(int flag) {
		checkUpdate.downLoadAndInstall();
		
		return "s";
	}
	
	/**
	 * Applies the 31-multiplier string-hash formula to every other byte, then clears the sign bit.
	 * Trace for "abc": h = 97 ('a'), then 31*97 + 99 ('c') = 3106; 'b' is skipped, giving "3106".
	 */
	public static String hashCode(String strkey) {
		byte[] val = strkey.getBytes();
		int len = strkey.length();
		int h = 0;
		int off = 0;
		int i = 0;
		// 每隔一个字节取一次
		while (i++ < len) {
			h = 31 * h + val[off++];
			i++;
			off++;
		}
		h &= 0x7fffffff;
		return Integer.toString(h);
    }
	
	public static String headImgUrl;
	/**
	 * Returns "" at once while a thread does the work. The framed image lands at
	 * files/temp/head_<hashCode(urlStr)>.jpg, so the same URL always maps to the same file.
	 */
	public static String loadHeadImg(final String urlStr) {
		// The thread reads its own URL, so overlapping calls each load their own image.
		headImgUrl = urlStr;
		Log.e("load head image", urlStr);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					 /*
					 *加载文件夹temp的地址
					 */
					 File tempDir = new File(context.getFilesDir().getAbsolutePath() + "/temp");
				   
					//定义存放下载的图片的位置，手机存储地址
					String savePath = tempDir.getAbsolutePath() + "/head_" + TestJni.hashCode(urlStr) + ".jpg";
					URL imgUrl = new URL(urlStr);

					HttpURLConnection httpConn = (HttpURLConnection) imgUrl.openConnection();
					DataInputStream in = new DataInputStream(httpConn.getInputStream());

					DataOutputStream out = new DataOutputStream(new FileOutputStream(savePath));
					byte[] buffer = new byte[4096];
					int count = 0;
					while ((count = in.read(buffer)) > 0) {
						out.write(buffer, 0, count);
					}
					out.close();
					in.close();
					httpConn.disconnect();   
					
			        // The download is decoded from disk and scaled to 128x128. src and dst are
			        // equal, so drawBitmap copies it onto the canvas without further scaling; the
			        // frame drawable, scaled to the same size, is drawn over it.
			        Bitmap bmp = BitmapFactory.decodeFile(savePath);
					int dw = 128;
					int dh = 128;
	
					int sw = 128;
					int sh = 128;
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, sw, sh, true);


					bmp.recycle();  

					Bitmap paintingBoard = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(paintingBoard); 
					canvas.drawColor(Color.TRANSPARENT);      

					Paint photoPaint = new Paint();      
					photoPaint.setAntiAlias(true);      
					photoPaint.setColor(Color.BLACK); 
					Paint strokePaint = new Paint();      
					strokePaint.setAntiAlias(true);      
					strokePaint.setColor(Color.WHITE);

					Rect src = new Rect(0,0,sw,sh);      
					Rect dst = new Rect(0,0,dw,dh);  
	
					canvas.drawBitmap(thumbBmp, src, dst, photoPaint);
					Bitmap head_side = BitmapFactory.decodeResource(context.getResources(), R.drawable.headimage_side);
					head_side = Bitmap.createScaledBitmap(head_side, dw, dh, true);
					canvas.drawBitmap(head_side, src, dst, strokePaint);
	
					ByteArrayOutputStream output = new ByteArrayOutputStream();   
					//压缩方法，新的比特图、输出流、压缩比（0-100）
					paintingBoard.compress(Bitmap.CompressFormat.JPEG, 10 , output);   
					//以二进制数组的形式输出  
					byte[] result = output.toByteArray();    
	
					try {  
						output.close();  
					}  
					catch (IOException e)  {  
						e.printStackTrace();  
					}
					// The quality-10 JPEG bytes overwrite the download at the same path, so
					// readers of that path see the framed 128x128 version once this finishes.
					out = new DataOutputStream(new FileOutputStream(savePath));
					try { out.write(result); } finally { out.close(); }
				} 
				catch (Exception e) {
					// Any failure, such as a bad URL or an undecodable image, is only printed
					// along with the URL.
					System.out.println(e + urlStr);
				}
				return;
			}
		}).start();
	   
		return "";
	}
	
}
