package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Text input (command 10) and the clipboard (commands 13 and 11) end in inputResult. */
public class InputTest extends GameTestBase {

	private static ClipboardManager clipboard() {
		return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
	}

	private EditText openInput(hellot activity, String clip) {
		// Set before opening, as the field is prefilled from the clip.
		clipboard().setPrimaryClip(ClipData.newPlainText("", clip));
		TestJni.openInput(0);
		runUiThread();
		// Child 0 must be the text field and child 1 the OK button.
		return (EditText) activity.inputLayout.getChildAt(0);
	}

	@Test
	public void okSendsTheTextPrefilledFromAQualifyingClip() {
		hellot activity = startGame();
		// Upper case, digits and a space qualify; "ab12" below does not.
		EditText edit = openInput(activity, "AB12 CD");
		assertEquals("AB12 CD", edit.getText().toString());
		((Button) activity.inputLayout.getChildAt(1)).performClick();
		awaitNative("inputResult(AB12 CD)");
		// The input layout is removed and its field cleared after OK.
		assertNull(activity.inputLayout);
	}

	@Test
	public void enterSendsTheTypedTextAndALowerCaseClipIsNotUsed() {
		hellot activity = startGame();
		EditText edit = openInput(activity, "ab12");
		assertEquals("", edit.getText().toString());
		edit.setText("XY7");
		// The key down of Enter alone sends the text.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		awaitNative("inputResult(XY7)");
	}

	@Test
	public void backSendsAnEmptyText() {
		hellot activity = startGame();
		openInput(activity, "AB12");
		// Back is sent to the game's activity, not to the field.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		awaitNative("inputResult()");
	}

	@Test
	public void clipboardCopiesAndSendsOnlyAQualifyingClip() {
		startGame();
		TestJni.toClipboard("CODE 42");
		runUiThread();
		assertEquals("CODE 42", clipboard().getText().toString());
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		TestJni.checkClipboard(0);
		awaitNative("inputResult(CODE 42)");

		// Drops the earlier inputResult, so only the second clip is checked.
		forgetNative();
		TestJni.toClipboard("code 42");
		TestJni.checkClipboard(0);
		// Idles the UI queue first, so that a posted send would have run before the absence is
		// checked.
		runUiThread();
		assertFalse(nativeReceived("inputResult(code 42)"));
	}
}
