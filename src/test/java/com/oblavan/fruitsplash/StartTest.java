package com.oblavan.fruitsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The start: the launcher's activity comes up with the engine's view. The README's start runs it. */
public class StartTest extends GameTestBase {

	@Test
	public void launcherStartsTheGame() {
		// Resolved from the manifest, so this checks that hellot is the launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.oblavan.fruitsplash");
		assertEquals(hellot.class.getName(), launch.getComponent().getClassName());
		game = Robolectric.buildActivity(hellot.class, launch).setup();
		hellot activity = game.get();

		// After setup, native calls reach this activity and its handler.
		assertSame(activity, TestJni.context);
		assertSame(ReflectionHelpers.getField(activity, "myHandler"), TestJni.handler);
		// Setup makes files/temp and puts the icon file in the files folder.
		assertTrue(new File(activity.getFilesDir(), "temp").isDirectory());
		assertNotNull(BitmapFactory.decodeFile(activity.getFilesDir() + "/sgppp_icon.jpg"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The engine's view must be the content's first child.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		// Printed only, to show what came up; nothing below is asserted.
		System.out.println("shown: " + activity.getTitle() + ", " + activity.getLocalClassName());
		for (View view : viewsOf(activity, View.class))
			System.out.println("  view " + view.getClass().getName());
		System.out.println("app state " + TestJni.getAppState(0).trim() + ", version "
				+ TestJni.getVer(0) + "_" + TestJni.getCodeVer(0) + "_" + TestJni.getAppMetaData(0));
	}
}
