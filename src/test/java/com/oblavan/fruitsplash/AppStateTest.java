package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** App and device state that the game asks for. */
public class AppStateTest extends GameTestBase {

	/**
	 * audit is static and would carry into the next test.
	 */
	@After
	public void notAudited() {
		TestJni.audit = false;
	}

	@Test
	public void appStateSlots() {
		startGame();
		// slot 1 on, 6 on; 12 showTime; 15 the network; 18 and 19 are NUL
		TestJni.showAd = false;
		// Twenty characters: 18 digits, then two NULs.
		assertEquals("010000100000100100\0\0", TestJni.getAppState(0));
		install(WXAPIFactory.WX_PACKAGE);
		install(Tencent.QQ_PACKAGE);
		TestJni.showBuyLimit = 2;
		// Both apps plus showBuyLimit 2 turn on slots 2 to 5 and 8, and slot 13 reads 2.
		assertEquals("011111101000120100\0\0", TestJni.getAppState(0));
		TestJni.showBuyLimit = 0;
		TestJni.audit = true;
		// With audit on, slots 2 to 5 read 0 although both apps are still installed. Slots 0, 7
		// and 9 turn on, and 1 and 6 turn off.
		assertEquals("100000010100100100\0\0", TestJni.getAppState(0));
	}

	@Test
	public void deviceIdIsTheMd5OfTheCachedImeiAndAndroidId() throws Exception {
		new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "setting").setImei("IMEI1");
		new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "setting").setAndroidId("AID1");
		startGame();
		// The device id is the MD5 of IMEI then Android id: "IMEI1" + "AID1".
		byte[] md5 = MessageDigest.getInstance("MD5").digest("IMEI1AID1".getBytes());
		assertEquals(String.format("%032X", new BigInteger(1, md5)), TestJni.getDeviceId(0));
	}

	@Test
	public void deviceWithoutAnImeiIsNamedSo() {
		startGame();
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setReadPhoneStatePermission(false);
		String id = TestJni.getDeviceId(0);
		SharePreferenceUtil util = new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "setting");
		assertEquals("not_get_imei", util.getImei(""));
		// The stored marker is reused, so the id stays the same.
		assertEquals(id, TestJni.getDeviceId(0));
	}

	@Test
	public void userIdAndHashCode() {
		// A number beyond int range still gives an int.
		assertEquals(16843008, TestJni.getUserId("4294967297"));
		// every other byte: 31 * 'a' + 'c'
		assertEquals("3106", TestJni.hashCode("abcd"));
	}
}
