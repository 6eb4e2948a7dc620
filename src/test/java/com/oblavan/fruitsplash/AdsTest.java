package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.baidu.mobads.AdView;
import com.qq.e.ads.banner.BannerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Ads: hellot's commands 1, 2, 3 and 8 reach AdsTot, whose ids come from the stored id. */
public class AdsTest extends GameTestBase {

	/**
	 * AdsBanType is static and outlives the test, so the qq test's change is undone here.
	 */
	@After
	public void baiduAgain() {
		AdsTot.AdsBanType = "baidu";
	}

	private hellot startGameWithAdId(String id) {
		// Stored before the game starts, so the ads read it at start.
		new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "setting").setAdId(id);
		return startGame();
	}

	@Test
	public void commandsShowAndHideTheBannerWithTheStoredIds() {
		// Four fields split by '&': the sid source, banner, interstitial and wall ids.
		// "prefix12345678" ends in "12345678", which swaps to "56781234".
		hellot activity = startGameWithAdId("prefix12345678&B1&I1&W1");
		TestJni.showAd(0);
		runUiThread();
		AdView banner = viewsOf(activity, AdView.class).get(0);
		// the sid is the last 8 characters of the first field, halves swapped
		assertEquals("baidu 56781234 B1", banner.getText().toString());
		assertEquals(View.VISIBLE, banner.getVisibility());

		TestJni.hideAd(0);
		runUiThread();
		assertEquals(View.INVISIBLE, banner.getVisibility());

		TestJni.showInter(0);
		TestJni.showWall(0);
		runUiThread();
		// mAds, interAd, Iid and Wid are read by name; renaming them breaks this test.
		Object ads = ReflectionHelpers.getField(activity, "mAds");
		assertNotNull(ReflectionHelpers.getField(ads, "interAd"));
		assertEquals("I1", ReflectionHelpers.getField(ads, "Iid"));
		assertEquals("W1", ReflectionHelpers.getField(ads, "Wid"));
	}

	@Test
	public void storedIdWithoutThreeSeparatorsUsesTheBuiltInIds() {
		// Two fields instead of four, so the stored id is ignored.
		hellot activity = startGameWithAdId("B1&I1");
		TestJni.showAd(0);
		runUiThread();
		assertEquals("baidu YOUR_BAIDU_APP_SID YOUR_BAIDU_BANNER_ID",
				viewsOf(activity, AdView.class).get(0).getText().toString());
	}

	@Test
	public void qqBannerWithoutAnAdFallsBackToBaidu() {
		AdsTot.AdsBanType = "qq";
		hellot activity = startGame();
		TestJni.showAd(0);
		runUiThread();
		// The QQ banner stays in the layout while the Baidu banner is shown.
		assertEquals(1, viewsOf(activity, BannerView.class).size());
		assertEquals(View.VISIBLE, viewsOf(activity, AdView.class).get(0).getVisibility());
	}
}
