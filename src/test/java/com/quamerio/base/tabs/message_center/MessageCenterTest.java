/*
 * Drives the message centre tab under Robolectric. Before each test it starts the app server, the
 * push server, the layout-20 activity and the notification service, and stops the service and both
 * servers after. Messages are injected by pushing notifications and waiting until DataStore
 * reports one more stored message, which also yields the new message's id. Tests then open the tab
 * from the home page and check the list rows, live updates while the list is open, the detail
 * screen, deletion from the list and from the detail, text sharing, and attachment download with
 * its progress, success and failure.
 */
package com.quamerio.base.tabs.message_center;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.apn.client.AppMessage;
import com.quamerio.apn.client.DataStore;
import com.quamerio.apn.client.NotificationService;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.OpenPhotoActivity;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.LocalPushServer;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import appserver.AppServer;
import pushserver.PushServer;

/** The message centre tab, opened from the home page, with messages pushed through the push stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

	/**
	 * The application context is used for the app server and DataStore, so neither depends on the
	 * launched activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private AppServer appServer;
	private PushServer pushServer;
	/**
	 * Kept so stop can destroy the service before the push server stops.
	 */
	private ServiceController<NotificationService> service;
	private AppsFragmentContainerActivity activity;
	private DataStore store;

	@Before
	public void start() throws Exception {
		appServer = LocalAppServer.start(app);
		pushServer = LocalPushServer.start();
		activity = Launcher.launch("layout20").get();
		service = LocalPushServer.startService();
		store = DataStore.getInstance(app);
	}

	@After
	public void stop() throws Exception {
		service.destroy();
		pushServer.stop();
		appServer.stop();
	}

	/** Pushes a notification and waits until the app has stored it; its message's id. */
	private long push(String title, String body, String uri) throws Exception {
		// The count is taken before pushing so the wait can see the new message. The new message
		// is then taken to be the last one in the stored list.
		int before = store.getMessages().size();
		pushServer.notify("local", title, body, uri, "messages");
		awaitMain(() -> store.getMessages().size() > before);
		List<AppMessage> messages = store.getMessages();
		return messages.get(messages.size() - 1).getId();
	}

	/** Taps the message centre's entry on the home page. */
	private Message_CenterLayoutBaseFragment openTab() {
		ListView tabs = (ListView) activity.findViewById(R.id.homepage20_list);
		int tab = 0;
		// Same unbounded scan as in the shop tests, here for the tab id "messages"; a missing tab
		// ends in IndexOutOfBoundsException.
		while (!"messages".equals(AppsDataInfo.getInstance(activity).getAllTabList().get(tab).getCustomizeTabId())) {
			tab++;
		}
		tabs.performItemClick(tabs.getChildAt(tab), tab, 0);
		// The fragment transaction must commit before currentFragment is read.
		idle();
		return (Message_CenterLayoutBaseFragment) activity.currentFragment;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private MessageDetailLayoutBaseFragment openDetail(Message_CenterLayoutBaseFragment list, int position) {
		list.listView.performItemClick(list.listView.getChildAt(position), position, 0);
		idle();
		return (MessageDetailLayoutBaseFragment) activity.currentFragment;
	}

	/**
	 * Clicks OK on the most recent dialog, which is the delete confirmation where this is used,
	 * and drains the looper so the deletion runs.
	 */
	private void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		idle();
	}

	@Test
	public void theListShowsThePushedMessages() throws Exception {
		long sale = push("Sale", "Half price today", "");
		push("Pictures", "The new trucks", appServer.base() + "/wc_mg/images/trucks.png");
		Message_CenterLayoutBaseFragment list = openTab();
		assertEquals("消息中心", ((TextView) activity.findViewById(R.id.navigation_title)).getText().toString());
		assertEquals(2, list.listView.getCount());
		View first = list.listView.getChildAt(0);
		assertEquals("Sale", text(first, R.id.titleLabel));
		assertEquals("Half price today", text(first, R.id.bodyLabel));
		// The info label shows the send date as yyyy-MM-dd HH:mm in the default time zone, so the
		// expected text is rebuilt from the stored send date.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(store.getMessage(sale).getSendDate())),
				text(first, R.id.infoLabel));
		// A width of 20 on the read indicator marks an unread row; after the message is opened it
		// drops to 0.
		assertEquals(20, first.findViewById(R.id.messageReadImage).getLayoutParams().width);
		assertFalse(first.findViewById(R.id.attachment_layout).isShown());
		View second = list.listView.getChildAt(1);
		assertEquals("The new trucks", text(second, R.id.bodyLabel));
		// A message whose uri points to a file offers the download button, and not the open button
		// until the file is downloaded.
		assertTrue(second.findViewById(R.id.downloadFileButton).isShown());
		assertFalse(second.findViewById(R.id.openFileButton).isShown());
	}

	@Test
	public void aNewMessageShowsInTheOpenList() throws Exception {
		Message_CenterLayoutBaseFragment list = openTab();
		// With no messages the list still has one row, a placeholder showing the empty text in its
		// body.
		assertEquals(1, list.listView.getCount());
		assertEquals("暂无消息", text(list.listView.getChildAt(0), R.id.bodyLabel));
		// an adapter not yet given its messages shows the same placeholder
		assertEquals("暂无消息", text(new MessageListAdapter(activity).getView(0, null, list.listView), R.id.bodyLabel));
		push("Sale", "Half price today", "");
		// The open list refreshes on the push; this waits until row 0 is a real message row with a
		// title view rather than the placeholder.
		awaitMain(() -> list.listView.getChildAt(0).findViewById(R.id.titleLabel) != null);
		assertEquals("Sale", text(list.listView.getChildAt(0), R.id.titleLabel));
		push("News", "We open at nine", "");
		awaitMain(() -> list.listView.getCount() == 2 && list.listView.getChildAt(1) != null);
		assertEquals("News", text(list.listView.getChildAt(1), R.id.titleLabel));
		// Once the second message arrives, the list selects the newest row, position 1.
		assertEquals(1, list.listView.getSelectedItemPosition());
		// a burst is stored and listed in the order sent
		List<String> sent = new ArrayList<String>();
		// The notifications go out back to back without waiting, so the single wait below covers
		// all ten arriving.
		for (int i = 1; i <= 10; i++) {
			sent.add("Burst " + i);
			pushServer.notify("local", "Burst " + i, "", "", "messages");
		}
		awaitMain(() -> list.listView.getCount() == 12);
		List<String> listed = new ArrayList<String>();
		// Rows 2 to 11 are built through the adapter, so every position yields a view whether or
		// not it is a laid-out child.
		for (int i = 2; i < 12; i++) {
			listed.add(text(list.listView.getAdapter().getView(i, null, list.listView), R.id.titleLabel));
		}
		assertEquals(sent, listed);
	}

	@Test
	public void openingAMessageShowsItAndMarksItRead() throws Exception {
		long id = push("Sale", "Half price today", "");
		Message_CenterLayoutBaseFragment list = openTab();
		MessageDetailLayoutBaseFragment detail = openDetail(list, 0);
		assertEquals("Sale", text(detail.getView(), R.id.titleLabel));
		assertEquals("Half price today", text(detail.getView(), R.id.bodyLabel));
		// Opening the detail marks the stored message read; back on the list its read indicator
		// width is 0.
		assertTrue(store.getMessage(id).isRead());
		activity.onBackPressed();
		idle();
		assertEquals(0, list.listView.getChildAt(0).findViewById(R.id.messageReadImage).getLayoutParams().width);
	}

	@Test
	public void aLongPressDeletesTheMessageFromTheList() throws Exception {
		long sale = push("Sale", "Half price today", "");
		push("News", "We open at nine", "");
		Message_CenterLayoutBaseFragment list = openTab();
		// A long press asks for confirmation. After OK the hint shows at once, the message is
		// removed only after DELETE_ANIMATION_TIME of looper time, and the hint empties after a
		// further HINT_TIME.
		list.listView.getChildAt(0).performLongClick();
		idle();
		confirm();
		assertEquals("消息已删除", list.swipeHintsView.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Message_CenterLayoutBaseFragment.DELETE_ANIMATION_TIME));
		assertNull(store.getMessage(sale));
		assertEquals(1, list.listView.getCount());
		assertEquals("News", text(list.listView.getChildAt(0), R.id.titleLabel));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Message_CenterLayoutBaseFragment.HINT_TIME));
		assertEquals("", list.swipeHintsView.getText().toString());
	}

	@Test
	public void theDetailsDeleteRemovesTheMessage() throws Exception {
		long id = push("Sale", "Half price today", "");
		Message_CenterLayoutBaseFragment list = openTab();
		// A confirmed delete from the detail removes the stored message and returns to the same
		// list fragment, which then shows the placeholder row.
		openDetail(list, 0).getView().findViewById(R.id.message_detail_delete).performClick();
		idle();
		confirm();
		assertNull(store.getMessage(id));
		assertTrue(activity.currentFragment == list);
		assertEquals("暂无消息", text(list.listView.getChildAt(0), R.id.bodyLabel));
	}

	@Test
	public void sharingSendsTheMessageAsTextWithTheStoreLink() throws Exception {
		// The body holds HTML markup. The shared plain text carries it without the tags, after the
		// title and a space, followed by a fixed suffix with the app download link.
		push("Sale", "<b>Half</b> price&nbsp;today", "");
		openDetail(openTab(), 0).getView().findViewById(R.id.message_detail_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertEquals("Sale Half price today,来自\"找货车调车\"的消息\n找货车调车Android版：http://127.0.0.1:8700/wc_mg/app.apk,",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void anAttachmentIsDownloadedWithItsProgressAndOpens() throws Exception {
		// Uploads a drawable from the project to the app server and pushes the url it returns, so
		// the attachment is a real file the server can serve.
		String url = new JSONObject(HttpRequest.postFile(appServer.base() + "/wc_mg/upload_image.action", "file",
				new File("src/main/res/drawable/success.png"))).getString("url");
		long id = push("Pictures", "The new trucks", url);
		Message_CenterLayoutBaseFragment list = openTab();
		list.listView.getChildAt(0).findViewById(R.id.downloadFileButton).performClick();
		// while it downloads the list binds the message into another row: the bar and the text go with it
		list.listAdapter.getView(0, null, list.listView);
		View rebound = list.listAdapter.getView(0, null, list.listView);
		assertEquals("The new trucks", text(rebound, R.id.bodyLabel));
		// The progress bar registered for this message id must now sit in the attachment area of
		// the row bound last.
		assertTrue(list.messProvider.findProgressBarById(id).getParent() == rebound.findViewById(R.id.attachment_layout));
		// Waits for status 1; after that the bar reads 100 and, once idled, the row shows the open
		// button.
		awaitMain(() -> store.getMessage(id).getStatus() == 1);
		assertEquals(100, list.messProvider.findProgressBarById(id).getProgress());
		idle();
		View open = list.listView.getChildAt(0).findViewById(R.id.openFileButton);
		assertTrue(open.isShown());
		open.performClick();
		// Opening starts OpenPhotoActivity with the downloaded file's local link as data; building
		// that activity must show a drawable in its first content child.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OpenPhotoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(store.getMessage(id).getAttachmentLocalLink(), intent.getDataString());
		OpenPhotoActivity photo = Robolectric.buildActivity(OpenPhotoActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) photo.findViewById(android.R.id.content);
		assertTrue(((ImageView) content.getChildAt(0)).getDrawable() != null);
	}

	@Test
	public void aFailedDownloadIsShownAndCanBeTriedAgain() throws Exception {
		// The server answers this url with 404. The test waits for status 3, then expects the HTTP
		// status as a toast, the delete icon as the status image and the download button still
		// shown so the download can be tried again.
		long id = push("Pictures", "The new trucks", appServer.base() + "/wc_mg/images/none.png");
		Message_CenterLayoutBaseFragment list = openTab();
		list.listView.getChildAt(0).findViewById(R.id.downloadFileButton).performClick();
		awaitMain(() -> store.getMessage(id).getStatus() == 3);
		idle();
		assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
		View row = list.listView.getChildAt(0);
		assertTrue(row.findViewById(R.id.statusImage).isShown());
		assertEquals(android.R.drawable.ic_delete,
				shadowOf(((ImageView) row.findViewById(R.id.statusImage)).getDrawable()).getCreatedFromResId());
		assertTrue(row.findViewById(R.id.downloadFileButton).isShown());
	}
}
