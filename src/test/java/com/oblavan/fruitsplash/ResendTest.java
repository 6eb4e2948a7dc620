package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Result resend: command 7 delivers the result that the native side missed. */
public class ResendTest extends GameTestBase {

	@Test
	public void missedResultIsSentAgain() {
		startGame();
		// LEFTMESSAGE holds the missed result; -1 afterwards means nothing is left to resend.
		CallBackHandler.LEFTMESSAGE = CallBackHandler.LOGINSUC;
		TestJni.checkMsgSafe(0);
		awaitNative("loginResult(-10001)");
		assertEquals(-1, CallBackHandler.LEFTMESSAGE);
	}
}
