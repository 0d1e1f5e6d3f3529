/*
 * Tests the member's own forum topics list against a local app server. Setup adds ten topics with
 * ids 103 to 112, logs the seed member in, opens the list and waits for 11 adapter rows: ten
 * topics and a final row that loads the next page when clicked. title lays the list out tall
 * enough for its rows to exist before reading one, and longPress sends real touch events so the
 * row's own long-press handling runs. The tests cover paging, long-press deletion and its failure
 * toast, pull-to-refresh, and replying from the topic detail.
 */
package com.quamerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.MemberLogin;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class Member_layout1Fragment_MyForumTest {

	AppServer server;
	AppsFragmentContainerActivity home;
	ListView list;

	@Before
	public void start() throws Exception {
		server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		for (int i = 103; i <= 112; i++) {
			Map<String, String> topic = new LinkedHashMap<>();
			topic.put("id", String.valueOf(i));
			// Topic 112 belongs to member 2, so only 103 to 111 join the logged-in member's
			// topics; a first page of ten then leaves Topic 111 for the next page.
			topic.put("memberId", i == 112 ? "2" : "1");
			topic.put("title", "Topic " + i);
			server.records("topic").add(topic);
		}
		home = Launcher.launch("layout20").get();
		MemberLogin.openLoggedIn(home);
		home.findViewById(R.id.member_forum).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) home.findViewById(R.id.myforum_listView);
		// Ten topics plus the load-more row.
		LocalAppServer.awaitMain(() -> list.getAdapter().getCount() == 11);
	}

	@After
	public void stop() {
		server.stop();
	}

	String title(int position) {
		// Lays the list out 4000 pixels tall so every loaded row becomes a child and its child
		// index matches its list position.
		list.layout(0, 0, 480, 4000);
		return ((TextView) list.getChildAt(position).findViewById(R.id.forum_title)).getText().toString();
	}

	/** Holds a finger on the row for a second, as a person long-presses it. */
	void longPress(int position) {
		View row = list.getChildAt(position).findViewById(R.id.content);
		long now = SystemClock.uptimeMillis();
		// Down, then one second of main-looper time so the long-press timeout fires, then up at
		// the same point; the last idle runs what the long press posted.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pagesOfMyTopicsLoadMoreAndDeleteOnLongPress() throws Exception {
		assertEquals(10, list.getAdapter().getCount() - 1);
		assertEquals("First seed post", title(0));
		// Row 10 is the load-more row; clicking it fetches the next page and adds one topic, so
		// the count becomes 12.
		list.getChildAt(10).performClick();
		LocalAppServer.awaitMain(() -> list.getAdapter().getCount() == 12);
		assertEquals("Topic 111", title(10));

		int topics = server.records("topic").size();
		longPress(0);
		// The long press must not open the topic: the list fragment stays current while the
		// confirm dialog shows.
		assertTrue(home.currentFragment instanceof Member_layout1Fragment_MyForum);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		// Deleting the first topic removes one server record and one row, leaving 11 rows.
		LocalAppServer.awaitMain(() -> server.records("topic").size() == topics - 1 && list.getAdapter().getCount() == 11);
		assertEquals("Second seed post", title(0));

		// With the server down the delete must fail and show the custom toast with the error icon
		// and the delete-failed text.
		server.stop();
		// performLongClick is enough here, since the touch-driven path was covered above.
		list.getChildAt(0).findViewById(R.id.content).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		LocalAppServer.awaitMain(() -> ShadowToast.getLatestToast() != null);
		TextView prompt = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_prompt);
		assertEquals(R.drawable.erro, shadowOf(prompt.getBackground()).getCreatedFromResId());
		assertEquals(home.getString(R.string.deletefail),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_textview)).getText().toString());
	}

	@Test
	public void pullingTheListDownReloadsIt() throws Exception {
		// Changed only on the server, so the new title shows only if the pull triggers a reload.
		server.records("topic").get(0).put("title", "Pulled");
		long now = SystemClock.uptimeMillis();
		// Pressing near the top and dragging 390 pixels down before release is the pull gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
		LocalAppServer.awaitMain(() -> "Pulled".equals(title(0)));
	}

	@Test
	public void openedTopicTakesAReplyAndTheListRefreshes() throws Exception {
		list.getChildAt(0).findViewById(R.id.content).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LocalAppServer.awaitMain(() -> "Hello from the seed".equals(((TextView) home.findViewById(R.id.forum_detail_content)).getText().toString()));
		((EditText) home.findViewById(R.id.forum_detail_reply)).setText("My reply");
		home.findViewById(R.id.forum_detail_send).performClick();
		// the circle's reply to this topic in the seed, then this one: one reply model for both
		LocalAppServer.awaitMain(() -> ((android.view.ViewGroup) home.findViewById(R.id.forum_detail_replies)).getChildCount() == 2);
		// The reply is stored as the newest topic record with parentId naming the opened topic,
		// and the opened topic's replyCount becomes 2.
		Map<String, String> reply = server.records("topic").get(server.records("topic").size() - 1);
		assertEquals("1", reply.get("parentId"));
		assertEquals("2", server.records("topic").get(0).get("replyCount"));
		// Changed on the server before going back, so the list must reload on return to show it.
		server.records("topic").get(0).put("title", "Changed");
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) home.findViewById(R.id.myforum_listView);
		LocalAppServer.awaitMain(() -> "Changed".equals(title(0)));
	}
}
