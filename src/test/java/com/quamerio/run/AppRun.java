/*
 * Runs the splash activity, follows the intent it starts to build the next screen, prints every
 * visible text in that screen's view tree, and renders the decor view into a 480 by 800 PNG.
 */
package com.quamerio.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.shell.zhaohuochediaoche.AppsSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app on its host (Robolectric): the launcher activity, then the home page it hands
 * over to; prints the texts on screen and writes target/screenshot.png. Not part of the tests:
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		AppsSplashActivity splash = Robolectric.setupActivity(AppsSplashActivity.class);
		// One second of main-looper time passes so that work the splash posts ahead in time can
		// run; the next line expects an activity to have been started by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent home = shadowOf(splash).getNextStartedActivity();
		// The class named in the intent's component is loaded by reflection and built with that
		// same intent, so it receives whatever extras the splash put in.
		Activity activity = Robolectric.buildActivity(
				Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home)
				.setup().get();
		// Idling lets work posted during setup finish before the views are read and drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		printTexts(root);
		// The tree is measured and laid out at the bitmap's own size, 480 by 800, before drawing,
		// so the whole screen fits the image.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so a target directory must exist there.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}

	/**
	 * Recursion stops at any view that is not VISIBLE, so children of a hidden group are skipped
	 * even if they are marked visible themselves; TextViews with empty text print nothing.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
