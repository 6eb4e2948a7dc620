package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.ReportPolicey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web page (command 15), the settings screen and the exit question (command 5). */
public class ScreensTest extends GameTestBase {

	@Test
	public void webPageShowsTheUrlAndCloses() {
		hellot activity = startGame();
		// The page is opened from the UI thread, so run it before reading the started Intent.
		TestJni.loadWebView(0, "http://www.studio.example/notice");
		runUiThread();
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Build the page from the Intent the game started, so the URL it loads is the one the game
		// passed.
		webViewActivity page = Robolectric.buildActivity(webViewActivity.class, started).setup().get();
		WebView webView = page.findViewById(R.id.webView);
		assertEquals("http://www.studio.example/notice", shadowOf(webView).getLastLoadedUrl());
		page.findViewById(R.id.close).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void settingsShowVersionChannelAndConfig() {
		hellot activity = startGame();
		// Must be set before the screen is built. "{"a":1,"b":2}" is shown with a line break after
		// each comma: "{"a":1,\n"b":2}".
		ReportPolicey.http_response = "{\"a\":1,\"b\":2}";
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
				new Intent(activity, SettingActivity.class)).setup().get();
		String text = ((TextView) settings.findViewById(R.id.textview1)).getText().toString();
		assertTrue(text, text.startsWith("ver: 1.0_1_official\n"));
		assertTrue(text, text.contains("\nqid:   " + ReportPolicey.qid + "\n"));
		assertTrue(text, text.endsWith("{\"a\":1,\n\"b\":2}"));
		settings.findViewById(R.id.close).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void exitAsksFirst() {
		hellot activity = startGame();
		TestJni.ExitGame(0);
		runUiThread();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗？", shadowOf(question).getMessage().toString());
		// "No" keeps the game running.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		runUiThread();
		assertFalse(activity.isFinishing());

		// Each ExitGame builds a new question; "yes" on that one finishes the activity.
		TestJni.ExitGame(0);
		runUiThread();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runUiThread();
		assertTrue(activity.isFinishing());
	}
}
