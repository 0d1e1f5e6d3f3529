/*
 * Starts the app as the launcher does: the splash activity runs with the chosen home-page layout,
 * and the activity it hands over to is built and set up, so tests receive a ready
 * AppsFragmentContainerActivity.
 */
package com.quamerio.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.zhaohuochediaoche.AppsSplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as a person does: the launcher, then the home page it hands over to. */
public final class Launcher {

	private Launcher() {
	}

	/** Launches with the config's home-page layout set to layout. */
	public static ActivityController<? extends AppsFragmentContainerActivity> launch(String layout) {
		// Creates the shared data instance before homePageLayout is overridden.
		AppsDataInfo.getInstance(RuntimeEnvironment.getApplication());
		AppsDataInfo.homePageLayout = layout;
		AppsSplashActivity splash = Robolectric.setupActivity(AppsSplashActivity.class);
		// One second of main-looper time lets the splash's delayed hand-over run; it must then
		// have started the next activity and be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		try {
			// The class comes from the splash's intent and must subclass
			// AppsFragmentContainerActivity, or asSubclass throws ClassCastException; the intent
			// is passed on so its extras arrive.
			ActivityController<? extends AppsFragmentContainerActivity> controller = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(AppsFragmentContainerActivity.class),
					next).setup();
			shadowOf(Looper.getMainLooper()).idle();
			return controller;
		} catch (ClassNotFoundException e) {
			// A missing class fails the test as an assertion error.
			throw new AssertionError(e);
		}
	}
}
