/*
 * Checks the layout20 home activity under Robolectric against the shared AppsDataInfo tab list.
 * The tests cover four behaviours: the rows match that list, the list intercepts mostly vertical
 * drags, tapping the last row swaps the content fragment and back undoes it, and a pending
 * AppUtils.pushTabId opens its tab after a resume. pushTabId is static, so it outlives a test and
 * the @After clears it.
 */
package com.quamerio.shell.home_page.layout20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.testing.Launcher;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Home_PageLayout20Test {

	@After
	public void clearPush() {
		// Without this reset, a push left by one test could open a tab when the next test's
		// activity resumes.
		AppUtils.pushTabId = null;
	}

	@SuppressWarnings("unchecked")
	private ActivityController<Home_PageLayout20FragmentActivity> launch() {
		// Launcher returns a wildcard controller, so the instanceof assertion backs the unchecked
		// cast below.
		ActivityController<?> controller = Launcher.launch("layout20");
		assertTrue(controller.get() instanceof Home_PageLayout20FragmentActivity);
		return (ActivityController<Home_PageLayout20FragmentActivity>) controller;
	}

	@Test
	public void launchShowsTheConfiguredTabs() {
		Home_PageLayout20FragmentActivity activity = launch().get();
		ListView list = (ListView) activity.findViewById(R.id.homepage20_list);
		// The expected count is read from the same singleton the activity uses, so the test
		// follows whatever tabs the config holds.
		int tabs = AppsDataInfo.getInstance(activity).getAllTabList().size();
		assertEquals(tabs, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row for position 0, which is
		// compared with the first tab's title.
		TextView title = (TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.homepage20_content);
		assertEquals(AppsDataInfo.getInstance(activity).getAllTabList().get(0).getTitle(), title.getText().toString());
		assertTrue(activity.currentFragment instanceof Home_PageLayout20Fragment);
	}

	@Test
	public void theTabListTakesDragsMoreUpOrDownThanSideways() {
		ListView list = (ListView) launch().get().findViewById(R.id.homepage20_list);
		// For (40, 60) the move is steeper than it is wide, so the list intercepts it; for (60,
		// 40) it does not.
		assertTrue(drags(list, 40, 60));
		assertFalse(drags(list, 60, 40));
	}

	/** Whether the list takes a drag of dx sideways and dy down. */
	private static boolean drags(ListView list, float dx, float dy) {
		// Both events share the same down time; the move comes 50 ms later from the touch point
		// (50, 50).
		long now = SystemClock.uptimeMillis();
		list.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		return list.onInterceptTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy, 0));
	}

	@Test
	public void selectingATabShowsItAndBackReturnsHome() {
		Home_PageLayout20FragmentActivity activity = launch().get();
		ListView list = (ListView) activity.findViewById(R.id.homepage20_list);
		// The test treats the last adapter position as the More row; the assertion below checks
		// that its customize id is "more".
		int more = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getChildAt(more), more, 0);
		// The fragment change runs on the main looper, so the looper is idled before the container
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof AppsMoreFragment);
		assertEquals("more", activity.currentFragment.fragmentInfo.getCustomizeTabId());

		// The first back pops to the home fragment; the second has nothing to pop and finishes the
		// activity.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof Home_PageLayout20Fragment);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pendingPushTabOpensOnResume() {
		ActivityController<Home_PageLayout20FragmentActivity> controller = launch();
		// The push is set after launch so that the resume, not the create, is what handles it.
		AppUtils.pushTabId = "more";
		controller.pause().resume();
		// The resume clears the id at once, but the tab opens later, so the looper is advanced a
		// second and then drained.
		assertNull(AppUtils.pushTabId);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().currentFragment instanceof AppsMoreFragment);
	}
}
