package com.oblavan.fruitsplash.wxapi;

import android.app.Activity;
import android.os.Message;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.oblavan.fruitsplash.CallBackHandler;
import com.oblavan.fruitsplash.SharePreferenceUtil;
import com.oblavan.fruitsplash.TestJni;
import com.oblavan.fruitsplash.hellot;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays TestJni.paymoney_ yuan for product TestJni.paytype_ with WeChat: the unified order gives a
 * prepay id, and the PayReq for it goes to WeChat, whose answer reaches WXPayEntryActivity.
 */
public class WeixPaySDK {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
	private static final String API_KEY = "YOUR_WECHAT_API_KEY";
	private static final String NOTIFY_URL = "YOUR_WECHAT_NOTIFY_URL";
	private static final String ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
	private Activity context;

	public WeixPaySDK(Activity act) {
		context = act;
	}

	public void pay() {
		// Same form as Alipay's number: milliseconds with 0 to 999 appended.
		final String outTradeNo = System.currentTimeMillis() + "" + new Random().nextInt(1000);
		new SharePreferenceUtil(context, "setting").setOutTradNo(outTradeNo);
		// Created here, on the UI thread, so that a failure is handled there.
		final CallBackHandler callback = new CallBackHandler();
		new Thread(new Runnable() {
			public void run() {
				// A network call, hence this worker thread.
				String prepayId = getPrepayId(outTradeNo);
				// On a network failure or an answer without prepay_id, the game is told and WeChat
				// is never opened.
				if (prepayId == null) {
					Message msg = new Message();
					msg.what = CallBackHandler.WEIXPAYBACKERR;
					hellot.cocosToandroidState = 0;
					callback.sendMessage(msg);
					return;
				}
				PayReq req = new PayReq();
				req.appId = APP_ID;
				req.partnerId = MCH_ID;
				req.prepayId = prepayId;
				// The fixed package value of WeChat's app payment.
				req.packageValue = "Sign=WXPay";
				req.nonceStr = UUID.randomUUID().toString().replace("-", "");
				// Seconds, not milliseconds.
				req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
				// The signed names are lower case without underscores and differ from PayReq's
				// fields. They must match these six or WeChat rejects the sign.
				List<NameValuePair> signParams = new ArrayList<NameValuePair>();
				signParams.add(new NameValuePair("appid", req.appId));
				signParams.add(new NameValuePair("noncestr", req.nonceStr));
				signParams.add(new NameValuePair("package", req.packageValue));
				signParams.add(new NameValuePair("partnerid", req.partnerId));
				signParams.add(new NameValuePair("prepayid", req.prepayId));
				signParams.add(new NameValuePair("timestamp", req.timeStamp));
				req.sign = genSign(signParams);
				// WeChat's answer goes to WXPayEntryActivity, not to callback.
				IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
				api.registerApp(APP_ID);
				api.sendReq(req);
			}
		}).start();
	}

	/**
	 * Posts the signed order to WeChat's unified order as XML; returns the prepay id of its answer,
	 * or null when there is none.
	 */
	private String getPrepayId(String outTradeNo) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("appid", APP_ID));
		params.add(new NameValuePair("body", "金币" + TestJni.paytype_));
		params.add(new NameValuePair("mch_id", MCH_ID));
		// 32 hex characters: a UUID less its four hyphens.
		params.add(new NameValuePair("nonce_str", UUID.randomUUID().toString().replace("-", "")));
		params.add(new NameValuePair("notify_url", NOTIFY_URL));
		params.add(new NameValuePair("out_trade_no", outTradeNo));
		params.add(new NameValuePair("spbill_create_ip", "127.0.0.1"));
		// Yuan to fen: 6 yuan becomes 600.
		params.add(new NameValuePair("total_fee", String.valueOf(TestJni.paymoney_ * 100))); //分
		params.add(new NameValuePair("trade_type", "APP"));
		// Added last. genSign works on a copy, so the sign is over the other nine and not over
		// itself.
		params.add(new NameValuePair("sign", genSign(params)));
		StringBuilder xml = new StringBuilder("<xml>");
		for (NameValuePair p : params)
			xml.append("<" + p.getName() + ">" + p.getValue() + "</" + p.getName() + ">");
		xml.append("</xml>");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(ORDER_URL).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(xml.toString().getBytes("UTF-8"));
			out.close();
			// "\\A" makes the whole body one token. An empty body makes next() throw, which ends
			// in null.
			String body = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			conn.disconnect();
			// Takes the id plain or in CDATA, up to '<' or ']': "<prepay_id><![CDATA[wx12]]>"
			// gives "wx12".
			Matcher m = Pattern.compile("<prepay_id>(?:<!\\[CDATA\\[)?([^<\\]]+)").matcher(body);
			return m.find() ? m.group(1) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * WeChat's signature: the parameters sorted by name as name=value joined by '&', then
	 * "&key=" and the API key, MD5 in upper-case hex.
	 */
	private static String genSign(List<NameValuePair> params) {
		// Sorts a copy, so the caller's list keeps its order and can take the sign afterwards.
		List<NameValuePair> sorted = new ArrayList<NameValuePair>(params);
		Collections.sort(sorted, new Comparator<NameValuePair>() {
			public int compare(NameValuePair a, NameValuePair b) {
				// Plain String order, e.g. "appid" before "body" before "mch_id".
				return a.getName().compareTo(b.getName());
			}
		});
		StringBuilder sb = new StringBuilder();
		for (NameValuePair p : sorted)
			sb.append(p.getName()).append('=').append(p.getValue()).append('&');
		sb.append("key=").append(API_KEY);
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			// Signum 1 keeps the digest positive. %032X restores the leading zeros that BigInteger
			// drops.
			return String.format("%032X", new BigInteger(1, md5));
		} catch (Exception e) {
			// Every Java runtime has MD5 and UTF-8, so this is not expected.
			throw new IllegalStateException(e);
		}
	}
}
