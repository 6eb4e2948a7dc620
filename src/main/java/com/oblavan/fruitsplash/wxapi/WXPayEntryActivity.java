/*
 * Receives WeChat payment results, reports them as CallBackHandler messages and then finishes.
 * Both onCreate and onNewIntent hand the intent to the WeChat API, which calls onResp. A pay
 * response with errCode 0 posts WEIXPAYBACKSUC through getMoney, and every other code or response
 * type posts WEIXPAYBACKERR through payError.
 */
package com.oblavan.fruitsplash.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.oblavan.fruitsplash.CallBackHandler;
import com.oblavan.fruitsplash.hellot;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	
	public void payError()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.WEIXPAYBACKERR;
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}
	
	public void getMoney()
	{	
		  Message msg = new Message();
		  msg.what = CallBackHandler.WEIXPAYBACKSUC;
		  hellot.cocosToandroidState = 0;
		  CallBackHandler callback = new CallBackHandler();
		  callback.sendMessage(msg);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent makes later getIntent calls return this result rather than the launch intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
        	String result = "";
			
			// Only 0 counts as paid. The codes -1 and -2, and any other code, all call payError
			// and differ only in the toast text.
			switch (resp.errCode) {
			case 0:
				result = "支付成功！";
				getMoney();
				break;
			case -1:
				result = "支付失败！";
				payError();
				break;
			case -2:
				result = "您取消了支付！";
				payError();
				break;
			default:
				result = "支付异常啦！";
				payError();
				break;
			}
			
			Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		}else{
			// A response that is not a payment is still reported as a payment error.
			Toast.makeText(this, "取消啦!", Toast.LENGTH_SHORT).show();
			payError();
		}
		
		this.finish();
	}

}
