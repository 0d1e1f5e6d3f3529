/*
 * Tests the news tab, reached from the layout20 home list by its "news" customize id, against a
 * local AppServer. Setup launches the app, starts the server with the activity, and opens the tab,
 * so every test begins at a loaded news list. The tests cover paging, categories, the cached list,
 * the article detail with its comments, picture zoom, posting a comment and sharing. They edit
 * server records to change what the next request returns, and read records back to check what was
 * posted. Row counts subtract footer views because the adapter count includes them.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.database.AppsDao;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1LoginActivity;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.MemberLogin;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	/**
	 * Started in setup and stopped after each test; some tests also stop it early to force
	 * failures or cached data.
	 */
	AppServer server;
	AppsFragmentContainerActivity activity;

	@Before
	public void openNewsTab() throws Exception {
		activity = Launcher.launch("layout20").get();
		server = LocalAppServer.start(activity);
		openTab();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The tab index is found by its customize id, not a fixed position. The row passed to
	 * performItemClick comes from the list's current children, so the tab must be among the
	 * laid-out rows.
	 */
	private void openTab() throws Exception {
		ListView tabs = (ListView) activity.findViewById(R.id.homepage20_list);
		int index = 0;
		while (!"news".equals(AppsDataInfo.getInstance(activity).getAllTabList().get(index).getCustomizeTabId())) {
			index++;
		}
		tabs.performItemClick(tabs.getChildAt(index), index, 0);
		// Waiting for more than two rows besides footers means the articles have arrived, not just
		// a header or the banner.
		LocalAppServer.awaitMain(() -> list() != null && list().getAdapter().getCount() - list().getFooterViewsCount() > 2);
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.information_list);
	}

	/**
	 * A fresh row view is built from the adapter rather than read from screen, so positions that
	 * are not laid out can be read too; position 0 is the banner row when it is present.
	 */
	private String rowTitle(int position) {
		return ((TextView) list().getAdapter().getView(position, null, list()).findViewById(R.id.textview_title)).getText().toString();
	}

	private AppsFragment shown() {
		return (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** Opens item 1's detail and waits for its comments. */
	private Home_PageLayaoutBaseLynxFragmentDetailIormation openDetail() throws Exception {
		// Only position 1 is passed, with no view; it is the first article row after the banner.
		list().performItemClick(null, 1, 0);
		// The wait covers both the fragment swap and at least one comment row, so callers find the
		// detail filled, not just shown.
		LocalAppServer.awaitMain(() -> shown() instanceof Home_PageLayaoutBaseLynxFragmentDetailIormation
				&& ((ViewGroup) activity.findViewById(R.id.detail_comments)).getChildCount() > 0);
		return (Home_PageLayaoutBaseLynxFragmentDetailIormation) shown();
	}

	/**
	 * Sends a down at y=from and an up 100 ms later at y=to with no move in between; pull(list,
	 * 200, 400) is a 200 px downward drag.
	 */
	private static void pull(View view, float from, float to) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, to, 0));
	}

	@Test
	public void listShowsTheAdvertBannerPagesOnAndRefreshReplacesPageOne() throws Exception {
		ListView list = list();
		// 11 rows are the banner row plus ten articles; after loading more, 15 rows are the banner
		// plus fourteen, so row 12 holds the twelfth article.
		assertEquals(11, list.getAdapter().getCount() - list.getFooterViewsCount());
		View banner = list.getAdapter().getView(0, null, list);
		assertEquals("春运调车专线 | 冷链车源推荐", ((TextView) banner.findViewById(R.id.information_banner_title)).getText().toString());
		assertEquals("资讯1", rowTitle(1));

		activity.findViewById(R.id.refresh_list_footer).performClick();
		LocalAppServer.awaitMain(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 15);
		assertEquals("资讯12", rowTitle(12));
		// After the second page the footer is GONE, so the list offers no further load.
		assertEquals(View.GONE, activity.findViewById(R.id.refresh_list_footer).getVisibility());

		// Edits a server record in place. After the pull, row 1 must show the new title and the
		// count must drop back to 11, which shows the refresh replaced the loaded pages with page
		// one.
		server.records("info").get(2).put("title", "资讯1（更新）");
		pull(list, 200, 400);
		LocalAppServer.awaitMain(() -> "资讯1（更新）".equals(rowTitle(1)));
		assertEquals(11, list.getAdapter().getCount() - list.getFooterViewsCount());
	}

	/** Taps the strip's item named name. */
	private void tapCategory(int strip, String name) {
		// The strip's first child is a row holding one item per category. Every item whose
		// gallery_bt text matches is clicked; if none matches, nothing is clicked.
		ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(strip)).getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++) {
			TextView item = (TextView) row.getChildAt(i).findViewById(R.id.gallery_bt);
			if (name.equals(item.getText().toString())) {
				item.performClick();
			}
		}
	}

	@Test
	public void aTappedCategoryShowsItsItemsAndTheCategoriesUnderIt() throws Exception {
		// The category strip becomes visible only after its data loads, and the subcategory strip
		// stays GONE until a top category is tapped.
		LocalAppServer.awaitMain(() -> activity.findViewById(R.id.information_categories).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.information_subcategories).getVisibility());
		tapCategory(R.id.information_categories, "车源");
		// Two rows are the banner plus the one article in that category; the subcategory strip
		// appears in the same step.
		LocalAppServer.awaitMain(() -> list().getAdapter().getCount() - list().getFooterViewsCount() == 2
				&& activity.findViewById(R.id.information_subcategories).getVisibility() == View.VISIBLE);
		assertEquals("资讯2", rowTitle(1));
		tapCategory(R.id.information_subcategories, "冷链");
		LocalAppServer.awaitMain(() -> "资讯3".equals(rowTitle(1)));
		// Picking a subcategory swaps the article in row 1 while the count stays at two.
		assertEquals(2, list().getAdapter().getCount() - list().getFooterViewsCount());
	}

	@Test
	public void cachedListShowsWhenTheServerIsDown() throws Exception {
		// The server is stopped and the tab reopened, so the list can only come from what the
		// first open stored.
		server.stop();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		openTab();
		// In the cached list, position 0 already holds the first article, and the empty view stays
		// hidden.
		assertEquals("资讯1", rowTitle(0));
		assertEquals(View.GONE, activity.findViewById(R.id.information_empty).getVisibility());
	}

	@Test
	public void detailShowsTheArticleAndItsComments() throws Exception {
		openDetail();
		// The article body may still be empty when openDetail returns, so it is waited for on its
		// own.
		LocalAppServer.awaitMain(() -> ((TextView) activity.findViewById(R.id.detail_content)).length() > 0);
		assertEquals("第1条货运资讯的正文。", ((TextView) activity.findViewById(R.id.detail_content)).getText().toString());
		ViewGroup comments = (ViewGroup) activity.findViewById(R.id.detail_comments);
		assertEquals(1, comments.getChildCount());
		assertEquals("很有用", ((TextView) comments.findViewById(R.id.sq_level1_layout1_textview_comment_comment)).getText().toString());
		assertEquals("Seed member:", ((TextView) comments.findViewById(R.id.sq_level1_layout1_textview_comment_local)).getText().toString());
	}

	@Test
	public void aCollectedItemOpensItsDetailFromTheMemberCentre() throws Exception {
		// The test goes back to the home list, then puts one news entry for product 1 straight
		// into the local database so the collect list has something to show.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		Map<String, String> entry = new HashMap<String, String>();
		entry.put("tabId", "news");
		entry.put("productId", "1");
		entry.put("title", "资讯1");
		AppsDao.defaultDao().addEntry(activity, entry);
		MemberLogin.openLoggedIn(activity);
		activity.findViewById(R.id.member_collect).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.collect_tab2).performClick();
		ListView collected = (ListView) activity.findViewById(R.id.collect_list2);
		// A forced layout gives the list child views, so getChildAt(0) is not null for the click.
		collected.layout(0, 0, 480, 800);
		collected.performItemClick(collected.getChildAt(0), 0, 0);
		LocalAppServer.awaitMain(() -> shown() instanceof Home_PageLayaoutBaseLynxFragmentDetailIormation
				&& ((ViewGroup) activity.findViewById(R.id.detail_comments)).getChildCount() == 1);
	}

	@Test
	public void tappingACommentPictureOpensItsZoomPage() throws Exception {
		openDetail();
		// This is the picture of the first comment that openDetail waited for.
		activity.findViewById(R.id.comment_cell_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Home_PageLayaoutBaseLynxFragmentZoomIormation zoom = (Home_PageLayaoutBaseLynxFragmentZoomIormation) shown();
		// The zoom page receives the picture's full URL on the local server as its "url" argument.
		assertEquals(server.base() + "/wc_mg/images/news_item.png", zoom.getArguments().getSerializable("url"));
		// the picture is kept and shows as large as the screen holds it whole
		LocalAppServer.awaitMain(() -> zoom.pictures.get("0") != null);
		ImageView picture = (ImageView) activity.findViewById(R.id.zoom_picture);
		Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// Fit to screen here means the shown bitmap is exactly as wide as the display.
		assertEquals(screenWidth, shown.getWidth());

		// two fingers 100 px apart spread to 200 px: the picture doubles around their midpoint
		long now = SystemClock.uptimeMillis();
		// Finger 0 keeps the default id 0 and finger 1 gets id 1, so the view can tell the two
		// pointers apart across events.
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// POINTER_DOWN with pointer index 1 shifted into the action bits adds the second finger;
		// the fingers sit at y 100 and 200, 100 px apart with midpoint 150.
		picture.dispatchTouchEvent(touch(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers, 100, 200));
		// Moving to y 50 and 250 gives a distance of 200 around the same midpoint, so the scale
		// factor is 200 / 100 = 2.
		picture.dispatchTouchEvent(touch(now, MotionEvent.ACTION_MOVE, fingers, 50, 250));
		float[] matrix = new float[9];
		picture.getImageMatrix().getValues(matrix);
		// Scaling by 2 about y=150 keeps that point fixed: 150 − 2 × 150 = −150, which is the
		// expected y translation in matrix[5]; matrix[0] is the x scale.
		assertEquals(2F, matrix[0], 0.01F);
		assertEquals(-150F, matrix[5], 0.01F);
	}

	/** Two fingers at x 100, at heights y0 and y1. */
	private static MotionEvent touch(long now, int action, MotionEvent.PointerProperties[] fingers, float y0, float y1) {
		// Both pointers are at x 100. The trailing obtain arguments are meta state, button state,
		// x/y precision 1, device id, edge flags, source and flags, all zero apart from the
		// precisions.
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = 100;
		at[0].y = y0;
		at[1].x = 100;
		at[1].y = y1;
		return MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Writes a 20 by 20 PNG to a temp file, taps comment_picture, checks that an ACTION_PICK was
	 * started for a result, and returns the file's URI as RESULT_OK as if the user had picked it.
	 * The comment composer must already be shown.
	 */
	private void pickPicture() throws Exception {
		File picture = File.createTempFile("pick", ".png");
		Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.findViewById(R.id.comment_picture).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	@Test
	public void aCommentWithAPictureShowsInTheDetail() throws Exception {
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Logging in before reopening the tab makes Send post the comment instead of asking for a
		// login, as it does in the failed-upload test.
		MemberLogin.logIn(activity);
		openTab();
		openDetail();
		activity.findViewById(R.id.detail_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Home_PageLayaoutBaseLynxFragmentCommentIormation compose = (Home_PageLayaoutBaseLynxFragmentCommentIormation) shown();
		((EditText) activity.findViewById(R.id.comment_text)).setText("车况很好");
		pickPicture();
		// Send is pressed only after the upload has set imageUrl and enabled the button; the URL
		// is kept to compare with what the server stored.
		LocalAppServer.awaitMain(() -> compose.imageUrl != null && compose.sendButton.isEnabled());
		String picture = compose.imageUrl;
		activity.findViewById(R.id.comment_send).performClick();
		LocalAppServer.awaitMain(() -> shown() instanceof Home_PageLayaoutBaseLynxFragmentDetailIormation
				&& ((ViewGroup) activity.findViewById(R.id.detail_comments)).getChildCount() == 2);
		TextView added = (TextView) ((ViewGroup) activity.findViewById(R.id.detail_comments)).getChildAt(1)
				.findViewById(R.id.sq_level1_layout1_textview_comment_comment);
		assertEquals("车况很好", added.getText().toString());
		assertEquals("第1条货运资讯的正文。", ((TextView) activity.findViewById(R.id.detail_content)).getText().toString());
		// The new comment is the second infoComment record. It must carry article id 1, the
		// uploaded picture's URL and member id 1.
		Map<String, String> stored = server.records("infoComment").get(1);
		assertEquals("1", stored.get("infoId"));
		assertEquals(picture, stored.get("pic"));
		assertEquals("1", stored.get("memberId"));
	}

	@Test
	public void aFailedUploadShowsItsDialog() throws Exception {
		openDetail();
		activity.findViewById(R.id.detail_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The server is stopped after the composer opens but before a picture is picked, so the
		// upload cannot reach it.
		server.stop();
		pickPicture();
		// The wait needs a showing dialog that has a message view, so a dialog without that view
		// does not end it.
		LocalAppServer.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.upload_image_faile),
				((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString());
		// dialog_butSumit is the single button of the failure dialog, and tapping it must close
		// the dialog.
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		assertTrue(!dialog.isShowing());
		// logged out, sending asks for the login first
		((EditText) activity.findViewById(R.id.comment_text)).setText("车况很好");
		activity.findViewById(R.id.comment_send).performClick();
		assertEquals(MemberLayout1LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareBySmsSendsTheTitle() throws Exception {
		openDetail();
		LocalAppServer.awaitMain(() -> ((TextView) activity.findViewById(R.id.detail_content)).length() > 0);
		activity.findViewById(R.id.detail_share).performClick();
		LocalAppServer.awaitMain(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.share_grid) != null);
		ViewGroup grid = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		// Child 3 of the share grid is the SMS entry; tapping it starts an ACTION_SENDTO through
		// the application, with the article title as sms_body.
		assertEquals("短信", ((TextView) grid.getChildAt(3)).getText().toString());
		grid.getChildAt(3).performClick();
		Intent sms = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("资讯1", sms.getStringExtra("sms_body"));
	}
}
