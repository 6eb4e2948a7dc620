package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rating in the market, the QQ group and the studio's page: other apps' pages. */
public class LinksTest extends GameTestBase {

	@Test
	public void marketPageComesBackAsPaySuccess() {
		hellot activity = startGame();
		TestJni.func3(0);
		// Started for a result, and even RESULT_CANCELED comes back as paySuccess().
		Intent market = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("market://details?id=com.oblavan.fruitsplash", market.getDataString());
		shadowOf(activity).receiveResult(market, Activity.RESULT_CANCELED, null);
		awaitNative("paySuccess()");
	}

	@Test
	public void withoutAMarketOrQQTheUserIsTold() {
		startGame();
		// Intents with no matching activity now throw ActivityNotFoundException, as on a device
		// without the apps.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		TestJni.func3(0);
		runUiThread();
		assertEquals("请安装应用市场", ShadowToast.getTextOfLatestToast());
		TestJni.joinQQGroup(0);
		runUiThread();
		assertEquals("未安装QQ或者安装版本不支持", ShadowToast.getTextOfLatestToast());
		TestJni.openUrl(0); // without the browser nothing opens, and the game goes on
	}

	@Test
	public void qqGroupAndStudioPageAreOpened() {
		hellot activity = startGame();
		TestJni.joinQQGroup(0);
		// The QQ group opens through QQ's mqqopensdkapi scheme.
		assertEquals("mqqopensdkapi", shadowOf(activity).getNextStartedActivity().getData().getScheme());
		TestJni.openUrl(0);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("www.studio.example", browser.getDataString());
		assertEquals("com.android.browser", browser.getComponent().getPackageName());
	}
}
