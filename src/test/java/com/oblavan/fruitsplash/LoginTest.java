package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oblavan.fruitsplash.qqapi.QQEntryActivity;
import com.oblavan.fruitsplash.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Login: command 9 opens QQ (type 3) or WeChat (type 4); the answer reaches loginResult. */
public class LoginTest extends GameTestBase {

	private QQEntryActivity openQQLogin() {
		hellot activity = startGame();
		TestJni.AccountLogin(3);
		runUiThread();
		assertEquals(1, hellot.cocosToandroidState);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(QQEntryActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(QQEntryActivity.class, started).create().get();
	}

	@Test
	public void qqLoginWithoutQQFails() {
		QQEntryActivity qq = openQQLogin();
		awaitNative("loginResult(-10002)");
		assertTrue(qq.isFinishing());
		assertEquals("1111111111111111111111111111111", TestJni.getAccountID(0));
	}

	@Test
	public void qqAnswerStoresTheAccountBeforeTheProfileFails() {
		install(Tencent.QQ_PACKAGE);
		QQEntryActivity qq = openQQLogin();
		ShadowActivity shadow = shadowOf(qq);
		Intent toQQ = shadow.getNextStartedActivity();
		assertEquals(Tencent.QQ_PACKAGE, toQQ.getPackage());
		shadow.receiveResult(toQQ, Activity.RESULT_OK, new Intent().putExtra("openid", "OPEN1")
				.putExtra("access_token", "TOKEN1").putExtra("expires_in", "7776000"));
		assertEquals("qqOPEN1", TestJni.getAccountID(0));
		awaitNative("loginResult(-10002)"); // no QQ server for the profile
	}

	@Test
	public void weChatLoginAsksWeChatOnlyWhenInstalled() {
		hellot activity = startGame();
		TestJni.AccountLogin(4);
		runUiThread();
		assertNull(shadowOf(activity).getNextStartedActivity());

		install(WXAPIFactory.WX_PACKAGE);
		TestJni.AccountLogin(4);
		runUiThread();
		Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXAPIFactory.WX_PACKAGE, toWeChat.getPackage());
		assertEquals(ConstantsAPI.COMMAND_SENDAUTH, toWeChat.getIntExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 0));
	}

	@Test
	public void weChatAnswersThatGiveNoAccountFail() {
		startGame();
		int[] codes = {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_OK};
		for (int code : codes) {
			forgetNative();
			// a granted code needs WeChat's token server, which can't be reached here
			Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
					.putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_SENDAUTH)
					.putExtra(WXAPIFactory.EXTRA_ERR_CODE, code)
					.putExtra(WXAPIFactory.EXTRA_AUTH_CODE, "CODE1");
			assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
			awaitNative("loginResult(-10002)");
		}
	}

	@Test
	public void unansweredLoginIsReportedAfterResume() {
		startGame();
		TestJni.AccountLogin(4); // WeChat is not installed: no answer comes
		runUiThread();
		leaveAndComeBack();
		awaitNative("loginResult(-10002)");
		assertEquals(0, hellot.cocosToandroidState);
	}
}
