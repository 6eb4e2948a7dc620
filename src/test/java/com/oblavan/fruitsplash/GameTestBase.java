package com.oblavan.fruitsplash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as the launcher does and reads what the stand-in of the native library prints
 * for each call it receives ("native addCoin(-10002)").
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	/**
	 * Taken at class load, before any test redirects System.out.
	 */
	private static final PrintStream CONSOLE = System.out;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();
	protected ActivityController<hellot> game;

	@Before
	public void listenToNative() {
		// Copies everything to received and still prints it. Autoflush is on.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				received.write(b);
				CONSOLE.write(b);
			}

			public void write(byte[] b, int off, int len) {
				received.write(b, off, len);
				CONSOLE.write(b, off, len);
			}
		}, true));
		// The state is static and outlives each test, so every test starts from 0.
		hellot.cocosToandroidState = 0;
	}

	@After
	public void restoreConsole() {
		// Restored so that output after the test is not collected.
		System.setOut(CONSOLE);
	}

	protected hellot startGame() {
		// setup takes the activity through create, start and resume and makes it visible, as a
		// launch does.
		game = Robolectric.buildActivity(hellot.class).setup();
		return game.get();
	}

	protected static void runUiThread() {
		// Runs what is due now on the main looper; delayed tasks are left.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread's queue until the condition holds, for at most ten seconds. */
	protected static void await(String what, BooleanSupplier condition) {
		// The sleep lets worker threads progress between passes. The wait gives up after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			runUiThread();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Checked once more so the failure names what was awaited.
		assertTrue(what, condition.getAsBoolean());
	}

	protected boolean nativeReceived(String call) {
		// The newline makes it a whole-line match, so "loginResult(-1000" never matches
		// "loginResult(-10002)".
		return received.toString().contains("native " + call + "\n");
	}

	protected void forgetNative() {
		// Without this, a call from earlier in the test could satisfy the next check.
		received.reset();
	}

	protected void awaitNative(String call) {
		await("native side received " + call, () -> nativeReceived(call));
	}

	/** Leaves the game and comes back, then lets the 2 s check of hellot's runnable run. */
	protected void leaveAndComeBack() {
		// The pause and resume trigger hellot's check, and idleFor runs the tasks due within the
		// next 2 s.
		game.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	protected static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * Depth-first from the decor view, so get(0) is the first in layout order.
	 */
	protected static <T extends View> List<T> viewsOf(Activity activity, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(activity.getWindow().getDecorView(), type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), type, found);
	}
}
