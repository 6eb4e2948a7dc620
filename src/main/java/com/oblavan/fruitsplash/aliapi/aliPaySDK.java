package com.oblavan.fruitsplash.aliapi;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.oblavan.fruitsplash.CallBackHandler;
import com.oblavan.fruitsplash.SharePreferenceUtil;
import com.oblavan.fruitsplash.TestJni;
import com.oblavan.fruitsplash.hellot;

import java.util.Random;

/**
 * Pays TestJni.paymoney_ yuan for product TestJni.paytype_ with Alipay. PayTask blocks until
 * Alipay answers, so it runs off the UI thread; the result goes to CallBackHandler.
 */
public class aliPaySDK {
	private static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	private static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
	private static final String NOTIFY_URL = "YOUR_ALIPAY_NOTIFY_URL";
	private Activity context;

	public aliPaySDK(Activity act) {
		context = act;
	}

	public void pay() {
		// Milliseconds with 0 to 999 appended unpadded, so time 1234 and draw 42 give "123442",
		// and time 1234 with draw 5 gives "12345".
		String outTradeNo = System.currentTimeMillis() + "" + new Random().nextInt(1000);
		// Stored under "setting" before the order goes to Alipay.
		new SharePreferenceUtil(context, "setting").setOutTradNo(outTradeNo);
		final String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER
				+ "\"&out_trade_no=\"" + outTradeNo + "\"&subject=\"金币" + TestJni.paytype_
				+ "\"&body=\"金币" + TestJni.paytype_ + "\"&total_fee=\"" + TestJni.paymoney_
				+ "\"&notify_url=\"" + NOTIFY_URL + "\"&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\"&_input_charset=\"utf-8\"";
		// Created here, on the UI thread, so that the result is handled there.
		final CallBackHandler callback = new CallBackHandler();
		new Thread(new Runnable() {
			public void run() {
				// The answer starts with resultStatus={9000} when Alipay was paid.
				String result = new PayTask(context).pay(orderInfo, true);
				// Text between the first '{' and the first '}', e.g. "9000" from
				// resultStatus={9000};memo={}.
				String status = result.substring(result.indexOf('{') + 1, result.indexOf('}'));
				Message msg = new Message();
				// Any status but "9000" counts as an error, cancel included.
				msg.what = "9000".equals(status) ? CallBackHandler.ALIPAYBACKSUC : CallBackHandler.ALIPAYBACKERR;
				// Cleared on both outcomes before the result is posted.
				hellot.cocosToandroidState = 0;
				callback.sendMessage(msg);
			}
		}).start();
	}
}
