/*
 * Starts an Alipay or WeChat payment, chosen by the last two decimal digits of a code, and checks
 * that WeChat can be used.
 */
package com.oblavan.fruitsplash;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.oblavan.fruitsplash.aliapi.aliPaySDK;
import com.oblavan.fruitsplash.wxapi.WeixPaySDK;

public class PayTot {
	
	private Activity context;
	public boolean payOur = true;

	public PayTot(Activity act)
	{
		context = act;
	}
	public void buyCoin(final int gold) {
		// Example: 301 gives 1 for Alipay and 102 gives 2 for WeChat; any other remainder,
		// including negative ones, starts no payment.
		int gl = gold % 100;
		
		switch(gl)
		{
			case 1:
				final aliPaySDK alipay = new aliPaySDK(context);
				alipay.pay();
				break;
			case 2:
				WeixPaySDK wxpay = new WeixPaySDK(context);
				wxpay.pay();
				break;
		}
		
	}
	

	public boolean isInstallWx() {
		IWXAPI api	= WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID");//试用你自己注册的appId替换
		boolean ba = api.isWXAppInstalled();
		boolean bb = api.isWXAppSupportAPI();
		
		// WeChat counts as usable only if it is installed and its API is supported.
		return ba && bb;
	}
}
