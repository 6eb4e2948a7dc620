package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.baidu.mobads.AdView;
import com.oblavan.fruitsplash.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay: command 4 picks Alipay (…01) or WeChat (…02); the answer reaches addCoin. */
public class PayTest extends GameTestBase {

	@Test
	public void unpaidAlipayEndsInAddCoinError() {
		startGame();
		// 1200301 packs 12 (money), 003 (type) and 01 (Alipay); the two asserts below check the
		// first two parts.
		TestJni.buyCoin(1200301);
		assertEquals(12, TestJni.paymoney_);
		assertEquals(3, TestJni.paytype_);
		awaitNative("addCoin(-10002)");
		// It is 0 again once the answer is delivered; while a payment waits it is 2.
		assertEquals(0, hellot.cocosToandroidState);
		String tradeNo = TestJni.getOurTradNo(0);
		// Any trade number is at least 14 digits.
		assertTrue(tradeNo, tradeNo.matches("[0-9]{14,}"));
	}

	@Test
	public void paidAlipayHidesAdsAndAddsCoins() {
		hellot activity = startGame();
		// Show the banner first so the paid answer has one to hide.
		TestJni.showAd(0);
		// Must come before buyCoin: the status holds for the next pay call only, and 9000 is the
		// one that ends in -10001.
		PayTask.setNextStatus("9000");
		TestJni.buyCoin(600101);
		awaitNative("addCoin(-10001)");
		// Drain the queued UI work before looking at the banner.
		runUiThread();
		assertEquals(View.INVISIBLE, viewsOf(activity, AdView.class).get(0).getVisibility());
	}

	@Test
	public void weChatOrderThatCannotBeMadeEndsInAddCoinError() {
		startGame();
		// 600102 is 6, type 001, channel 02 (WeChat); the trade number is issued even though the
		// order fails.
		TestJni.buyCoin(600102);
		awaitNative("addCoin(-10002)");
		assertTrue(TestJni.getOurTradNo(0).length() > 0);
	}

	@Test
	public void weChatPayAnswers() {
		startGame();
		// Each code maps, by index, to its toast and its call; both failure codes end in -10002.
		int[] codes = {0, -1, -2};
		String[] toasts = {"支付成功！", "支付失败！", "您取消了支付！"};
		String[] calls = {"addCoin(-10001)", "addCoin(-10002)", "addCoin(-10002)"};
		for (int i = 0; i < codes.length; i++) {
			// Clears the recorded calls, so each round waits for its own call.
			forgetNative();
			Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
					.putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
					.putExtra(WXAPIFactory.EXTRA_ERR_CODE, codes[i]);
			// create() alone is enough: the answer is handled and the activity finishes during
			// creation.
			WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertTrue(entry.isFinishing());
			awaitNative(calls[i]);
		}
	}

	@Test
	public void unansweredPaymentIsReportedAfterResume() {
		startGame();
		// 600103 is channel 03.
		TestJni.buyCoin(600103); // no channel answers
		runUiThread();
		assertEquals(2, hellot.cocosToandroidState);
		// The pending payment is reported as failed on resume, and the state is reset.
		leaveAndComeBack();
		awaitNative("addCoin(-10002)");
		assertEquals(0, hellot.cocosToandroidState);
	}
}
