package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.oblavan.fruitsplash.qqapi.QQEntryActivity;
import com.oblavan.fruitsplash.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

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
		// 1 while the answer is awaited. The unanswered test sees it return to 0.
		assertEquals(1, hellot.cocosToandroidState);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(QQEntryActivity.class.getName(), started.getComponent().getClassName());
		// Create alone is enough for it to ask QQ or give up.
		return Robolectric.buildActivity(QQEntryActivity.class, started).create().get();
	}

	@Test
	public void qqLoginWithoutQQFails() {
		QQEntryActivity qq = openQQLogin();
		// Without QQ installed, the login fails at once, and the account id keeps its default.
		awaitNative("loginResult(-10002)");
		assertTrue(qq.isFinishing());
		assertEquals("1111111111111111111111111111111", TestJni.getAccountID(0));
	}

	@Test
	public void qqAnswerWithItsProfileSignsIn() throws Exception {
		HttpServer server = serveImage();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/head.png";
		install(Tencent.QQ_PACKAGE);
		try {
			// The nickname arrives form-encoded. '+' turns to a space, and "%1" is no escape, so
			// it stays as it is.
			answerQQ(openQQLogin(), new Intent().putExtra("nickname", "Fruit+Fan%1").putExtra("figureurl_qq_1", url));
			awaitNative("loginResult(-10001)");
		} finally {
			server.stop(0);
		}
		// The openid with "qq" in front.
		assertEquals("qqOPENID77", TestJni.getAccountID(0));
		assertEquals("Fruit Fan%1", TestJni.getNickName(0));
		assertEquals(url, TestJni.getHeadImageUrl(0));
		File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "headimage.png");
		byte[] png = Files.readAllBytes(saved.toPath());
		// A real PNG, checked by its signature bytes.
		assertEquals("\u0089PNG", new String(png, 0, 4, "ISO-8859-1"));
		Bitmap head = BitmapFactory.decodeFile(saved.getPath());
		// The head is saved at 128×128.
		assertEquals(128, head.getWidth());
		assertEquals(128, head.getHeight());

		forgetNative();
		// An answer without a nickname or image URL fails.
		answerQQ(openQQLogin(), new Intent()); // no profile in the answer
		awaitNative("loginResult(-10002)");
	}

	@Test
	public void headImagesLoadedTogetherAreEachSaved() throws Exception {
		startGame();
		HttpServer server = serveImage();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		File temp = new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp");
		try {
			String[] urls = new String[10];
			for (int i = 0; i < urls.length; i++)
				TestJni.loadHeadImg(urls[i] = base + "/" + i + i + ".png");
			for (String url : urls) {
				// Each head is saved in files/temp under the hash of its URL.
				String saved = new File(temp, "head_" + TestJni.hashCode(url) + ".jpg").getPath();
				await(saved + " at 128x128", () -> {
					Bitmap head = BitmapFactory.decodeFile(saved);
					// decodeFile gives null until the file is complete.
					return head != null && head.getWidth() == 128;
				});
			}
		} finally {
			server.stop(0);
		}
	}

	/** Serves the app's icon at every path on 127.0.0.1. */
	private static HttpServer serveImage() throws Exception {
		// The path is relative to the working directory, so tests must run from the module root.
		byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
		// Port 0 takes any free port. A backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The length is given up front, so the client reads a fixed-length body.
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static void answerQQ(QQEntryActivity qq, Intent answer) {
		ShadowActivity shadow = shadowOf(qq);
		Intent toQQ = shadow.getNextStartedActivity();
		// The login request goes to QQ's own package.
		assertEquals(Tencent.QQ_PACKAGE, toQQ.getPackage());
		// 7776000 seconds is 90 days.
		shadow.receiveResult(toQQ, Activity.RESULT_OK, answer.putExtra("openid", "OPENID77")
				.putExtra("access_token", "TOKEN1").putExtra("expires_in", "7776000"));
	}

	@Test
	public void weChatLoginAsksWeChatOnlyWhenInstalled() {
		hellot activity = startGame();
		TestJni.AccountLogin(4);
		runUiThread();
		// Without WeChat, nothing is started.
		assertNull(shadowOf(activity).getNextStartedActivity());

		install(WXAPIFactory.WX_PACKAGE);
		TestJni.AccountLogin(4);
		runUiThread();
		// The request goes out through the application, not the game's activity.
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
			// The entry activity finishes within create, whatever the code.
			assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).create().get().isFinishing());
			awaitNative("loginResult(-10002)");
		}
	}

	@Test
	public void unansweredLoginIsReportedAfterResume() {
		startGame();
		TestJni.AccountLogin(4); // WeChat is not installed: no answer comes
		runUiThread();
		// The 2 s check after resume reports the missing answer and resets the state to 0.
		leaveAndComeBack();
		awaitNative("loginResult(-10002)");
		assertEquals(0, hellot.cocosToandroidState);
	}
}
