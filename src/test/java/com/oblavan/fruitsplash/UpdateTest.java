package com.oblavan.fruitsplash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.ReportPolicey;
import com.umeng.analytics.checkUpdate;

import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The online config, served on this machine where R.string.update_url points, and the update. */
public class UpdateTest extends GameTestBase {
	/**
	 * The bytes served as the update; their MD5 goes into the config so the download can be
	 * checked against it.
	 */
	private static final byte[] APK = "update package".getBytes();
	private HttpServer server;
	private String config;

	@Before
	public void serve() throws Exception {
		// A static flag keeps its value into the next test, so reset it here.
		checkUpdate.update = false;
		// Host and port must match R.string.update_url; if the port is busy, create fails.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		// The body is read on each request, so a test must set config before the game asks for it.
		server.createContext("/config.json", exchange -> {
			byte[] body = config.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/update.apk", exchange -> {
			exchange.sendResponseHeaders(200, APK.length);
			exchange.getResponseBody().write(APK);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		// Frees the port for the next test.
		server.stop(0);
	}

	@Test
	public void configSwitchesAdsAndPaymentAndNamesTheUpdate() throws Exception {
		// %032x pads to 32 hex digits; BigInteger drops leading zeros, so a digest starting with
		// 0x0a would otherwise print only 31.
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK)));
		// show_ad 0 and pay_our 0 turn ads and own payment off; version_code 2 makes checkUpdate
		// answer "update".
		config = "{\"version_code\":2,\"show_ad\":0,\"ad_id\":\"prefix12345678&B2&I2&W2\",\"pay_our\":0,"
				+ "\"qid\":\"q7\",\"qidplace_h_c\":7,\"dz_apk_url\":\"http://127.0.0.1:8765/update.apk\","
				+ "\"dz_md5\":\"" + md5 + "\"}";
		// Set true first, so the assert below shows that the config turned it off.
		TestJni.showAd = true;
		hellot activity = startGame();
		PayTot pay = ReflectionHelpers.getField(activity, "mPay");
		// The config arrives asynchronously; wait until it is applied before checking anything.
		await("config applied", () -> !pay.payOur);

		assertEquals("update", TestJni.checkUpdate(0));
		assertFalse(TestJni.showAd);
		assertEquals("prefix12345678&B2&I2&W2", new SharePreferenceUtil(activity, "setting").getAdId(""));
		assertEquals(config, ReportPolicey.http_response);
		assertEquals("q7", ReportPolicey.qid);
		assertEquals(7, activity.getSharedPreferences("setting", 0).getInt("qidplace_h_c", 0));
		assertFalse(ReportPolicey.getupdate_time.isEmpty());

		TestJni.showUmengUpdate(0);
		awaitNative("showUpdate(1)");

		TestJni.installUpdate(0);
		// The download runs asynchronously; wait for the installer to be started.
		await("installer started", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertArrayEquals(APK, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
	}

	@Test
	public void unreadableConfigLeavesAllAsItWas() {
		config = "not json";
		startGame();
		// Cleared first, so the assert below shows an unreadable body is not stored.
		ReportPolicey.http_response = "";
		// fetchConfig is private, so it is called by reflection; it answers false for a body that
		// is not JSON.
		assertFalse(ReflectionHelpers.<Boolean>callStaticMethod(checkUpdate.class, "fetchConfig"));
		assertEquals("", ReportPolicey.http_response);
		assertEquals("", TestJni.checkUpdate(0));
	}
}
