package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oblavan.fruitsplash.wbapi.WBEntryActivity;
import com.oblavan.fruitsplash.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** Share: command 6 picks the channel from the type (from*100 + kind); the answer reaches shareResult. */
public class ShareTest extends GameTestBase {

	@Test
	public void shareTypeIsPackedAndAnEmptyUrlKeepsTheLastOne() {
		startGame();
		// 100199 splits into from 1001 (type / 100) and kind 99 (type % 100).
		TestJni.shareGame(100199, "http://share.example/a");
		assertEquals(1001, TestJni.sharefrom_);
		assertEquals(99, TestJni.sharetype_);
		// The empty URL leaves shareUrl at the previous share's value.
		TestJni.shareGame(100299, "");
		assertEquals(1002, TestJni.sharefrom_);
		assertEquals("http://share.example/a", idUnion.shareUrl);
	}

	@Test
	public void weChatTimelineShareAndWeChatsAnswers() {
		// Without this, the package manager knows no WeChat.
		install(WXAPIFactory.WX_PACKAGE);
		startGame();
		TestJni.shareGame(100105, "http://share.example/b");
		runUiThread();
		Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Kind 05 goes to WeChat as an activity start carrying the send-message command.
		assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, toWeChat.getIntExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, 0));

		// ERR_OK reaches the game as -10001; a cancel reaches it as -10002.
		int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL};
		String[] calls = {"shareResult(-10001)", "shareResult(-10002)"};
		for (int i = 0; i < codes.length; i++) {
			forgetNative();
			Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
					.putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
					.putExtra(WXAPIFactory.EXTRA_ERR_CODE, codes[i]);
			Robolectric.buildActivity(WXEntryActivity.class, answer).create();
			awaitNative(calls[i]);
		}
	}

	@Test
	public void weiboShareAndWeibosAnswers() {
		hellot activity = startGame();
		TestJni.shareGame(100106, "http://share.example/c");
		runUiThread();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WBEntryActivity.class.getName(), started.getComponent().getClassName());

		int[] codes = {WBConstants.ErrorCode.ERR_OK, WBConstants.ErrorCode.ERR_FAIL};
		String[] calls = {"shareResult(-10001)", "shareResult(-10002)"};
		for (int i = 0; i < codes.length; i++) {
			forgetNative();
			// Each round builds a fresh entry activity from the same Intent; Weibo's answer then
			// arrives through newIntent.
			ActivityController<WBEntryActivity> weibo = Robolectric.buildActivity(WBEntryActivity.class, started).setup();
			weibo.newIntent(new Intent().putExtra(WeiboShareSDK.EXTRA_ERR_CODE, codes[i])
					.putExtra(WeiboShareSDK.EXTRA_ERR_MSG, "refused"));
			assertTrue(weibo.get().isFinishing());
			awaitNative(calls[i]);
		}
		// Only the last toast is checked: the failing round, which carries its message.
		assertEquals("分享失败Error Message: refused", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiboPictureShareWithoutAScreenshotFails() {
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no file, no bitmap
		startGame();
		// 100206 is from 1002, kind 06: a picture share. With no screenshot to read, the entry
		// activity finishes at once and reports failure.
		TestJni.shareGame(100206, "");
		runUiThread();
		assertTrue(Robolectric.buildActivity(WBEntryActivity.class).setup().get().isFinishing());
		awaitNative("shareResult(-10002)");
	}

	@Test
	public void qqShareWithoutQQSaysSo() {
		startGame();
		// Kind 16 is QQ, which is not installed here.
		TestJni.shareGame(100116, "http://share.example/d");
		runUiThread();
		assertEquals("未装qq", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unansweredShareIsReportedAfterResume() {
		startGame();
		TestJni.shareGame(100199, ""); // no channel answers
		runUiThread();
		// 3 marks a share waiting for its answer; the resume reports it as failed.
		assertEquals(3, hellot.cocosToandroidState);
		leaveAndComeBack();
		awaitNative("shareResult(-10002)");
	}
}
