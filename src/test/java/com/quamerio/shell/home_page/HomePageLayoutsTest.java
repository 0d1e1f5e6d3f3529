/*
 * Launches the app with different home-page layouts through Launcher. Each test checks which
 * activity and root fragment appear, what the grid or list shows, and which fragment a tap puts
 * into the fragment_content container. AppUtils.pushTabId is static state shared across tests, so
 * it is cleared after each one. idle() runs queued main-looper work, which a tap's fragment change
 * needs before shown() can see it.
 */
package com.quamerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.home_page.layout10.Home_PageLayout10Fragment;
import com.quamerio.shell.home_page.layout21.Home_PageLayout21Fragment;
import com.quamerio.shell.home_page.layout21.Home_PageLayout21FragmentActivity;
import com.quamerio.shell.home_page.layout22.Home_PageLayout22FragmentActivity;
import com.quamerio.testing.Launcher;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomePageLayoutsTest {

	@After
	public void clearPush() {
		AppUtils.pushTabId = null;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns whatever fragment currently occupies fragment_content, or null if there is none.
	 */
	private static Object shown(AppsFragmentContainerActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	@Test
	public void layout10ShowsTheGridAndATapOpensTheCellsTab() {
		AppsFragmentContainerActivity activity = Launcher.launch("layout10").get();
		assertEquals(AppsFragmentContainerActivity.class, activity.getClass());
		assertTrue(shown(activity) instanceof Home_PageLayout10Fragment);
		String title = AppsDataInfo.getInstance(activity).getHomePageTabList().get(0).getTitle();
		assertEquals(title, ((TextView) activity.findViewById(R.id.menuTextView1)).getText().toString());
		// A non-null background shows that the first cell's icon was applied.
		assertTrue(activity.findViewById(R.id.menuImageView1).getBackground() != null);
		// The first cell is the member tab, which sends a logged-out user to the login screen.
		activity.findViewById(R.id.menuLayout2).performClick();
		// The tap's fragment transaction is applied only when the looper idles; menuLayout2 is the
		// second cell, so the fragment shown must be the class of tab index 1.
		idle();
		assertEquals(AppsDataInfo.getInstance(activity).getHomePageTabList().get(1).getClassName(),
				shown(activity).getClass().getName());
	}

	@Test
	public void layouts21And22ListTheTabsWithMoreAndATapOpensOne() {
		// Both layouts share the list id and fragment types, so one loop runs the same checks;
		// only the hosting activity class differs.
		for (String layout : new String[] { "layout21", "layout22" }) {
			AppsFragmentContainerActivity activity = Launcher.launch(layout).get();
			assertEquals(layout.equals("layout21") ? Home_PageLayout21FragmentActivity.class
					: Home_PageLayout22FragmentActivity.class, activity.getClass());
			ListView list = (ListView) activity.findViewById(R.id.homepage20_list);
			// The list shows every tab plus a More entry, so its row count equals
			// getAllTabWithMoreList's size.
			assertEquals(AppsDataInfo.getInstance(activity).getAllTabWithMoreList().size(), list.getAdapter().getCount());
			int more = 0;
			// Finds the index of the More entry by its system tab name; if there is none, get()
			// throws and the test fails.
			while (!"More".equals(AppsDataInfo.getInstance(activity).getAllTabWithMoreList().get(more).getSysTabName())) {
				more++;
			}
			list.performItemClick(list.getChildAt(more), more, 0);
			idle();
			assertTrue(layout, shown(activity) instanceof AppsMoreFragment);
			// Both layouts' root fragment is cast to Home_PageLayout21Fragment, and its
			// moreFragment field must be the very instance on display, not another copy.
			assertTrue(((Home_PageLayout21Fragment) activity.rootFragment).moreFragment == shown(activity));
		}
	}

	@Test
	public void bannerTurnsEveryThreeSecondsAndWraps() {
		AppsFragmentContainerActivity activity = Launcher.launch("layout21").get();
		ViewPager banner = (ViewPager) activity.findViewById(R.id.homepage20_banner);
		assertEquals(0, banner.getCurrentItem());
		// Two three-second steps move the banner 0, 1, 0: one page per interval, wrapping from
		// page 1 back to page 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, banner.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, banner.getCurrentItem());
	}

	@Test
	public void pendingPushOpensItsTabInAWithMoreLayout() {
		ActivityController<? extends AppsFragmentContainerActivity> controller = Launcher.launch("layout22");
		// The push id is set after launch, and pause/resume makes the activity read it; resume
		// must consume it (back to null) and set fromPush.
		AppUtils.pushTabId = "more";
		controller.pause().resume();
		assertNull(AppUtils.pushTabId);
		assertTrue(AppUtils.fromPush);
		// The push tab opens after one second of looper time, and the extra idle applies the
		// resulting fragment transaction before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		idle();
		assertTrue(shown(controller.get()) instanceof AppsMoreFragment);
	}
}
