/*
 * Exercises the circle tab of layout1, reached from the layout20 home page, against a
 * LocalAppServer that is started and stopped around each test and whose "topic" and "member"
 * record lists the tests fill and read directly. NATIVE graphics mode lets bitmaps be compressed
 * and decoded for real. openCircle launches the app, optionally logs in, opens the tab and waits
 * for the feed. shown drains the main looper before reading the content fragment, so each
 * navigation check sees the finished transaction. pickFromGallery fakes a gallery answer through
 * the shadow content resolver.
 */
package com.quamerio.shell.tabs.circle.layout1;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleLayout1FragmentTest {

	/**
	 * A fresh server for each test, so records added or changed in one test do not reach the next.
	 */
	private AppServer server;
	/**
	 * Set by openCircle and then used by shown, pickFromGallery and ConfigUtils calls.
	 */
	private AppsFragmentContainerActivity activity;

	@Before
	public void startServer() throws Exception {
		server = LocalAppServer.start(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** From the home page, logged in as the seed member 1 (or not), the circle tab opened and loaded. */
	private CircleLayout1Fragment openCircle(boolean login) throws Exception {
		activity = Launcher.launch("layout20").get();
		if (login) {
			MemberLogin.logIn(activity);
		}
		// The loop looks up the Circle tab's position in the list that orders the home rows and
		// clicks that row.
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(activity).getAllTabWithMoreList();
		for (int i = 0; i < tabs.size(); i++) {
			if ("Circle".equals(tabs.get(i).getSysTabName())) {
				((ListView) activity.findViewById(R.id.homepage20_list)).performItemClick(null, i, i);
			}
		}
		CircleLayout1Fragment circle = (CircleLayout1Fragment) shown();
		// Index 0 of comments is the header slot, as the paging test shows, so a size above 1
		// means posts have loaded. When logged in, the test also waits for the header's member.
		awaitMain(() -> circle.comments.size() > 1 && (!login || circle.comments.get(0).getmMemberVo() != null));
		return circle;
	}

	private Fragment shown() {
		// Draining the looper first runs pending fragment transactions, so the fragment returned
		// is the current one.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private static View row(Fragment page, int listId, int position) {
		ListView list = (ListView) page.getView().findViewById(listId);
		// A null convertView makes the adapter inflate a new row bound to that position.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Picks a picture, its file named with suffix, from the gallery: the dialog's first item, then the gallery's answer. */
	private void pickFromGallery(String suffix) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_items1).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		// The suffix sets the file's extension, which lets a test pick a name ending in capitals.
		File picture = File.createTempFile("pick", suffix);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The picture is 40 wide and 30 high; the zoom test checks the width of 40.
		bitmap.eraseColor(0xFF43A047);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The gallery's answer: a picture whose file the resolver names under "_data".
		Uri uri = Uri.parse("content://gallery.test/images/7");
		// The cursor answers every column with index 0 and returns the file path for any string,
		// so the lookup of "_data" on its single row yields the picture's path.
		shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
			@Override
			public int getColumnIndexOrThrow(String column) {
				return 0;
			}

			@Override
			public int getColumnIndex(String column) {
				return 0;
			}

			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public String getString(int column) {
				return picture.getPath();
			}

			@Override
			public void close() {
			}
		});
		// Reads of the content URI are also served from the picture file.
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
	}

	private Map<String, String> lastTopic() {
		// The record added last, i.e. the newest post or reply.
		return server.records("topic").get(server.records("topic").size() - 1);
	}

	@Test
	public void feedShowsTheHeaderAndNewestFirstAndARowOpensItsPostWithReplies() throws Exception {
		// the device is 0.01 degrees north of where the reply was written
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		// The location provider reports 39.96, 116.30; 0.01 degrees of latitude is about 1.1 km,
		// which the reply row shows as 1 km.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.96);
		here.setLongitude(116.30);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		CircleLayout1Fragment circle = openCircle(true);
		// Row 0 is the header, which shows the logged-in member's name.
		assertEquals("Seed member", text(row(circle, R.id.circle_listview, 0), R.id.circle_mianOperation_localuser_textview));
		// The feed is newest first: row 1 is the latest reply, row 2 a post, and row 3 the oldest
		// seed post.
		View reply = row(circle, R.id.circle_listview, 1);
		assertEquals("我有一辆，上午出发。", text(reply, R.id.comment_cell_body));
		assertEquals("小李", text(reply, R.id.circle_localuser_textview));
		assertEquals("评论了", text(reply, R.id.circle_comment_publish_operation));
		assertEquals("First seed post", text(reply, R.id.circle_otheruser_textview));
		assertEquals("1公里", text(reply, R.id.comment_cell_distans));
		assertEquals("发表了", text(row(circle, R.id.circle_listview, 2), R.id.circle_comment_publish_operation));
		assertEquals("Hello from the seed", text(row(circle, R.id.circle_listview, 3), R.id.comment_cell_body));

		((ListView) circle.getView().findViewById(R.id.circle_listview)).performItemClick(null, 3, 3);
		CircleLayout1Fragment_tabs_Comment_Detail_layout1 detail = (CircleLayout1Fragment_tabs_Comment_Detail_layout1) shown();
		// The detail page loads its replies after opening, so the test waits for the single seeded
		// reply.
		awaitMain(() -> detail.replies.size() == 1);
		assertEquals("Hello from the seed", text(detail.getView(), R.id.circle_detail_body));
		assertEquals("我有一辆，上午出发。", text(row(detail, R.id.circle_detail_listview, 0), R.id.comment_cell_body));
	}

	@Test
	public void olderPostsComeAPageAtATime() throws Exception {
		// Ten posts with ids 10 to 19 by member 2 are added after the three seeded topics.
		for (int i = 10; i < 20; i++) {
			Map<String, String> topic = new java.util.LinkedHashMap<>();
			topic.put("id", String.valueOf(i));
			topic.put("memberId", "2");
			topic.put("content", "post " + i);
			server.records("topic").add(topic);
		}
		CircleLayout1Fragment circle = openCircle(false);
		// 11 is the header plus a first page of the ten newest posts, so post 19 sits at index 1.
		// Tapping the last row then brings the remaining three seeded topics: 1 + 13 = 14, with
		// the oldest at 13.
		assertEquals(11, circle.comments.size());
		assertEquals("post 19", circle.comments.get(1).getComment());
		ListView list = circle.listView;
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		awaitMain(() -> circle.comments.size() == 14);
		assertEquals("Hello from the seed", circle.comments.get(13).getComment());
	}

	@Test
	public void aReplyIsStoredAndShowsInThePost() throws Exception {
		CircleLayout1Fragment circle = openCircle(true);
		((ListView) circle.getView().findViewById(R.id.circle_listview)).performItemClick(null, 3, 3);
		CircleLayout1Fragment_tabs_Comment_Detail_layout1 detail = (CircleLayout1Fragment_tabs_Comment_Detail_layout1) shown();
		awaitMain(() -> detail.replies.size() == 1);
		// The reply button opens the editor; submitting returns to the detail page.
		detail.getView().findViewById(R.id.circle_detail_reply).performClick();
		CircleLayout1Fragment_tabs_Comment_layout1 editor = (CircleLayout1Fragment_tabs_Comment_layout1) shown();
		editor.commentEdit.setText("好的，我联系你");
		editor.getView().findViewById(R.id.circle_comment_submit).performClick();
		// The test waits for both the return and the reloaded replies; the new reply is listed
		// first.
		awaitMain(() -> shown() == detail && detail.replies.size() == 2);
		assertEquals("好的，我联系你", detail.replies.get(0).getComment());
		// parentId ties the reply to topic 1, and that topic's replyCount goes up to 2.
		assertEquals("1", lastTopic().get("parentId"));
		assertEquals("2", server.records("topic").get(0).get("replyCount"));
		// the reply's avatar opens its author's page: one's own
		row(detail, R.id.circle_detail_listview, 0).findViewById(R.id.imageView1).performClick();
		assertTrue(shown() instanceof CircleLayout1UserHomeFragment);
	}

	@Test
	public void aPostWithAPictureIsStoredAndShownInTheFeedAndItsPictureZooms() throws Exception {
		CircleLayout1Fragment circle = openCircle(true);
		// The camera button on the header row opens the post editor.
		row(circle, R.id.circle_listview, 0).findViewById(R.id.circle_camera_button).performClick();
		CircleLayout1Fragment_tabs_Comment_layout1 editor = (CircleLayout1Fragment_tabs_Comment_layout1) shown();
		editor.getView().findViewById(R.id.circle_comment_pic).performClick();
		pickFromGallery(".png");
		// pictureUrl is filled once the upload has finished; submitting before that would post
		// without a picture.
		awaitMain(() -> editor.pictureUrl.length() > 0);
		editor.commentEdit.setText("后天回程，有空车");
		editor.getView().findViewById(R.id.circle_comment_submit).performClick();
		// 5 is the header plus the three seeded topics plus the new post.
		awaitMain(() -> shown() == circle && circle.comments.size() == 5);
		assertEquals("后天回程，有空车", text(row(circle, R.id.circle_listview, 1), R.id.comment_cell_body));
		assertEquals(View.VISIBLE, row(circle, R.id.circle_listview, 1).findViewById(R.id.comment_cell_image).getVisibility());
		assertEquals(editor.pictureUrl, lastTopic().get("pic"));
		assertEquals("1", lastTopic().get("memberId"));

		row(circle, R.id.circle_listview, 1).findViewById(R.id.comment_cell_image).performClick();
		CircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoom = (CircleLayout1Fragment_tabs_Comment_Zoom_layout1) shown();
		awaitMain(() -> zoom.bitmap != null);
		assertEquals(40, zoom.bitmap.getWidth());
		float[] matrix = new float[9];
		((android.widget.ImageView) zoom.getView()).getImageMatrix().getValues(matrix);
		// matrix[0] is the horizontal scale, which fits the 40-pixel picture to the screen width:
		// for a 320-wide screen it is 8.
		assertEquals(zoom.screenWidth / 40F, matrix[0], 0.01F);
	}

	@Test
	public void wordCountShowsAndStopsAt199() throws Exception {
		CircleLayout1Fragment circle = openCircle(true);
		row(circle, R.id.circle_listview, 0).findViewById(R.id.circle_camera_button).performClick();
		CircleLayout1Fragment_tabs_Comment_layout1 editor = (CircleLayout1Fragment_tabs_Comment_layout1) shown();
		EditText edit = editor.commentEdit;
		edit.setText("车");
		assertEquals("1/200", editor.wordCountText.getText().toString());
		// 199 characters are typed, and the insert at the end is refused, so the length and the
		// counter stay at 199.
		edit.setText(new String(new char[199]).replace('\0', '货'));
		edit.setSelection(199);
		edit.getText().insert(199, "车");
		assertEquals(199, edit.getText().length());
		assertEquals("199/200", editor.wordCountText.getText().toString());
	}

	@Test
	public void anAvatarOpensItsAuthorsPageAndOnesOwnPageChangesItsBackground() throws Exception {
		CircleLayout1Fragment circle = openCircle(true);
		// Row 1 belongs to another member and opens that member's page; row 2 is the seed member's
		// and opens the member's own home page.
		row(circle, R.id.circle_listview, 1).findViewById(R.id.imageView1_linear).performClick();
		CircleLayout1ShowOtherUserFragment other = (CircleLayout1ShowOtherUserFragment) shown();
		// The other member's list holds the header plus that member's one post.
		awaitMain(() -> other.comments.size() == 2 && other.comments.get(0).getmMemberVo() != null);
		assertEquals("小李", text(row(other, R.id.circle_listview, 0), R.id.circle_mianOperation_localuser_textview));
		assertEquals("我有一辆，上午出发。", text(row(other, R.id.circle_listview, 1), R.id.comment_cell_body));
		activity.onBackPressed();
		assertTrue(shown() == circle);

		row(circle, R.id.circle_listview, 2).findViewById(R.id.imageView1_linear).performClick();
		CircleLayout1UserHomeFragment home = (CircleLayout1UserHomeFragment) shown();
		awaitMain(() -> home.member != null && home.posts.size() == 2);
		assertEquals("Seed member", text(home.getView(), R.id.circle_mianOperation_localuser_textview));
		home.getView().findViewById(R.id.cicle_main_photo_bg).performClick();
		pickFromGallery(".png");
		// The test waits first for the server's record and then for the page's member to match it;
		// the confirmation dialog shows after that.
		awaitMain(() -> !server.records("member").get(0).get("background").isEmpty());
		awaitMain(() -> home.member.getBackground().equals(server.records("member").get(0).get("background")));
		assertEquals("背景图片已更换", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_dialog_message));
		// a picture whose name ends in capitals, as cameras name them
		String first = home.member.getBackground();
		home.getView().findViewById(R.id.cicle_main_photo_bg).performClick();
		pickFromGallery(".JPEG");
		// The second pick, with an upper-case extension, must still replace the background.
		awaitMain(() -> !home.member.getBackground().equals(first));
	}

	@Test
	public void aRowWithoutItsAuthorOrHisPictureShowsTheDefaultPortrait() throws Exception {
		// Member 2 gets a portrait. The orphan topic, by member 99 who has no record, is the
		// newest post and sits in row 1.
		server.records("member").get(1).put("headPortrait", server.base() + "/wc_mg/images/news_item.png");
		Map<String, String> orphan = new java.util.LinkedHashMap<>();
		orphan.put("id", "9");
		orphan.put("memberId", "99");
		orphan.put("content", "作者已注销");
		server.records("topic").add(orphan);
		CircleLayout1Fragment circle = openCircle(false);
		View row = row(circle, R.id.circle_listview, 1);
		assertEquals("作者已注销", text(row, R.id.comment_cell_body));
		row.findViewById(R.id.imageView1_linear).performClick();
		// Tapping the avatar of an author with no record leaves the feed in place.
		assertTrue(shown() == circle);
		// the row shows 小李's picture, then is used again for a post of the seed member, who has none
		ImageView avatar = (ImageView) row.findViewById(R.id.imageView1);
		// The default portrait's state is captured first. The row is then reused for the member
		// with a picture, which changes it, and for the seed member without one, who must get the
		// same default back.
		Drawable.ConstantState portrait = avatar.getDrawable().getConstantState();
		circle.adapter.getView(2, row, circle.listView);
		awaitMain(() -> avatar.getDrawable().getConstantState() != portrait);
		circle.adapter.getView(3, row, circle.listView);
		assertSame(portrait, avatar.getDrawable().getConstantState());
	}

	@Test
	public void postingTellsWhatIsMissingOrFailed() throws Exception {
		CircleLayout1Fragment circle = openCircle(false);
		row(circle, R.id.circle_listview, 0).findViewById(R.id.circle_camera_button).performClick();
		CircleLayout1Fragment_tabs_Comment_layout1 editor = (CircleLayout1Fragment_tabs_Comment_layout1) shown();
		View submit = editor.getView().findViewById(R.id.circle_comment_submit);
		// Empty content is reported before the login check; with content typed, the missing login
		// is reported.
		submit.performClick();
		assertEquals("请输入内容", dialogMessage());
		editor.commentEdit.setText("有车吗");
		submit.performClick();
		assertEquals("请先登录", dialogMessage());

		// logged in as the member tab's login leaves it
		ConfigUtils.saveConfig(activity, "MicroMallloginFile", "memberId", "1", 5, true);
		server.stop();
		submit.performClick();
		awaitMain(() -> "发表失败".equals(dialogMessage()));
		assertTrue(shown() == editor);
		assertEquals(3, server.records("topic").size());
	}

	private static String dialogMessage() {
		// Reads the latest dialog's message, closes it with its single button and checks that it
		// closed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		String message = text(dialog.getWindow().getDecorView(), R.id.txt_dialog_message);
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		assertTrue(!dialog.isShowing());
		return message;
	}
}
