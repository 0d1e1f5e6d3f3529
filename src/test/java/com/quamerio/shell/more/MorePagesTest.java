/*
 * Runs the More page in each layout of LAYOUTS by rewriting the More tab's class name in the
 * shared AppsDataInfo singleton and then launching the home layout that leads to it. addTabs and
 * restore bracket every test, adding nine extra tabs with matching icon entries and then removing
 * them, because the singleton outlives a test. The tests open tabs from the More list and through
 * pushes, log in and out on the page's own form against a LocalAppServer, check its error
 * messages, and upload an avatar from the gallery or the camera. The static helpers are shared.
 */
package com.quamerio.shell.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragment;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.AppsNormalFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.views.MultiButtonDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

/** Each More layout, named as the More tab's class, from the home page that leads to it. */
@RunWith(RobolectricTestRunner.class)
public class MorePagesTest {

	/** More layout class, and the home layout it is reached from. */
	private static final String[][] LAYOUTS = { { "com.quamerio.shell.more.layout1.MoreLayout1Fragment", "layout10" },
			{ "com.quamerio.shell.more.layout2.MoreLayout2Fragment", "layout21" },
			{ "com.quamerio.shell.more.layout3.MoreLayout3Fragment", "layout22" } };

	/**
	 * The same singleton the launched activities read, so every change made here is seen by the
	 * app under test.
	 */
	private final AppsDataInfo data = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication());
	private final List<AppsFragmentInfo> extraTabs = new ArrayList<AppsFragmentInfo>();
	/**
	 * The singleton's private icon list; it is indexed like the tab list, so each added tab needs
	 * one entry here.
	 */
	private List<List<String>> icons;
	/**
	 * moreTab and moreClass are found in addTabs; openMore rewrites moreTab's class, and restore
	 * puts moreClass back.
	 */
	private AppsFragmentInfo moreTab;
	private String moreClass;

	/** Nine tabs more than the config's, so that the More page leads to some whatever the config holds. */
	@Before
	@SuppressWarnings("unchecked")
	public void addTabs() throws Exception {
		// Read by reflection so that an icon can be added next to each extra tab, keeping both
		// lists the same length.
		Field iconsField = AppsDataInfo.class.getDeclaredField("allTabIconsList");
		iconsField.setAccessible(true);
		icons = (List<List<String>>) iconsField.get(data);
		for (AppsFragmentInfo tab : data.getAllTabList()) {
			// The last tab whose system name is More is the one used.
			if ("More".equals(tab.getSysTabName())) {
				moreTab = tab;
				moreClass = tab.getClassName();
			}
		}
		for (int i = 0; i < 9; i++) {
			AppsFragmentInfo tab = new AppsFragmentInfo();
			tab.setClassName(AppsNormalFragment.class.getName());
			tab.setSysTabName("Extra");
			tab.setCustomizeTabId("extra" + i);
			tab.setTitle("附加" + i);
			// The index is taken before the add, so the extras are numbered after the config's
			// tabs: with 5 tabs they get 5 to 13.
			tab.setIndex(data.getAllTabList().size());
			extraTabs.add(tab);
			data.getAllTabList().add(tab);
			icons.add(Collections.singletonList("more.png"));
		}
	}

	@After
	public void restore() {
		data.getAllTabList().removeAll(extraTabs);
		// Once removeAll has brought the tab list back to its old size, the icon entries past that
		// size are the added ones. With 5 tabs and 14 icons, positions 5 to 13 are cleared.
		icons.subList(data.getAllTabList().size(), icons.size()).clear();
		moreTab.setClassName(moreClass);
		AppUtils.pushTabId = null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AppsFragment shown(AppsFragmentContainerActivity activity) {
		// The fragment now in the fragment_content container, that is, the page on screen.
		return (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/** Launches the home layout and taps its More cell or row. */
	ActivityController<? extends AppsFragmentContainerActivity> openMore(String[] layout) {
		// This is set before launch, so the home page builds its More tab with the chosen layout's
		// class.
		moreTab.setClassName(layout[0]);
		ActivityController<? extends AppsFragmentContainerActivity> controller = Launcher.launch(layout[1]);
		AppsFragmentContainerActivity activity = controller.get();
		// layout10 reaches More through the menuLayout9 view. The list layouts reach it through
		// the row at the More tab's position in getAllTabWithMoreList.
		if (layout[1].equals("layout10")) {
			activity.findViewById(R.id.menuLayout9).performClick();
		} else {
			ListView home = (ListView) activity.findViewById(R.id.homepage20_list);
			home.performItemClick(null, data.getAllTabWithMoreList().indexOf(moreTab), 0);
		}
		// Lets the fragment transaction run before the page class is checked.
		idle();
		assertEquals(layout[0], shown(activity).getClass().getName());
		return controller;
	}

	@Test
	public void theListOpensATabOnATapAndOnARedirect() {
		for (String[] layout : LAYOUTS) {
			ActivityController<? extends AppsFragmentContainerActivity> controller = openMore(layout);
			AppsFragmentContainerActivity activity = controller.get();
			ListView list = (ListView) activity.findViewById(R.id.more_list);
			List<AppsFragmentInfo> moreTabs = data.getAllMoreList();
			assertEquals(moreTabs.size(), list.getAdapter().getCount());
			// This is the row of the last extra tab. Depending on the layout, its title is either
			// the row view itself or the tv_more_layout3 inside it.
			int row = moreTabs.indexOf(extraTabs.get(8));
			View view = list.getAdapter().getView(row, null, list);
			TextView title = (TextView) (view instanceof TextView ? view : view.findViewById(R.id.tv_more_layout3));
			assertEquals("附加8", title.getText().toString());

			list.performItemClick(null, row, 0);
			idle();
			assertEquals("extra8", shown(activity).fragmentInfo.getCustomizeTabId());
			// Back from the opened tab returns to the More page of the current layout.
			activity.onBackPressed();
			idle();
			assertEquals(layout[0], shown(activity).getClass().getName());

			// A push names a tab of the More page: home, More, then the tab.
			AppUtils.pushTabId = "extra8";
			// The pause and resume make the activity handle the push. Two seconds cover the
			// delayed steps from home to More to the tab.
			controller.pause().resume();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			AppsFragment tab = shown(activity);
			assertEquals(layout[0], "extra8", tab.fragmentInfo.getCustomizeTabId());
			// Pushed again while it shows, it shows afresh over the More page.
			AppUtils.pushTabId = "extra8";
			controller.pause().resume();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// The pushed tab is a new fragment instance, not the one already shown.
			assertNotSame(tab, shown(activity));
			assertEquals("extra8", shown(activity).fragmentInfo.getCustomizeTabId());
			activity.onBackPressed();
			idle();
			// MoreBaseFragment is checked here because it is the type every layout's More page is
			// cast to in these tests.
			assertTrue(shown(activity) instanceof MoreBaseFragment);
		}
	}

	/** Types the seed member into the More page's own form and logs in. */
	static void logIn(MoreBaseFragment more, String password) {
		// Tapping the name first brings up the login form, as the login test shows.
		more.userName.performClick();
		more.mUserPhone.setText(MemberLogin.SEED_NAME);
		more.mPassWord.setText(password);
		more.getView().findViewById(R.id.more_login_button).performClick();
	}

	@Test
	public void logInOnTheMorePageGoBackAndLogOut() throws Exception {
		// The server is started once for all three layouts, and the finally block stops it even
		// when an assertion fails.
		AppServer server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		try {
			for (String[] layout : LAYOUTS) {
				AppsFragmentContainerActivity activity = openMore(layout).get();
				MoreBaseFragment more = (MoreBaseFragment) shown(activity);
				assertEquals("登录/注册", more.userName.getText().toString());
				more.userName.performClick();
				assertEquals(View.VISIBLE, more.loginView.getVisibility());
				assertEquals(View.GONE, more.mainView.getVisibility());
				more.backButton.performClick();
				assertEquals(View.GONE, more.loginView.getVisibility());
				assertEquals(View.VISIBLE, more.mainView.getVisibility());
				assertEquals(View.GONE, more.backButton.getVisibility());

				logIn(more, MemberLogin.SEED_PASSWORD);
				// The logout button becomes visible once the login reply has been handled, so the
				// test waits for that.
				LocalAppServer.awaitMain(() -> more.loginOut.getVisibility() == View.VISIBLE);
				assertEquals("Seed member", more.userName.getText().toString());
				assertEquals(View.VISIBLE, more.mainView.getVisibility());
				assertTrue(AppUtils.isLogin(activity));
				// The seed member's id is stored in the MicroMallloginFile config once the login
				// succeeds.
				assertEquals("1", ConfigUtils.readConfig(activity, "MicroMallloginFile", "memberId", null, 5));

				more.loginOut.performClick();
				// Logout asks for confirmation; dialog_butOk confirms it.
				ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
				assertFalse(AppUtils.isLogin(activity));
				assertEquals("登录/注册", more.userName.getText().toString());
				assertEquals(View.VISIBLE, more.loginView.getVisibility());
				// After logout the phone field keeps the seed name.
				assertEquals(MemberLogin.SEED_NAME, more.mUserPhone.getText().toString());
				assertEquals(View.GONE, more.loginOut.getVisibility());
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void aRefusedOrMissingLoginAndNoServerShowTheirMessage() throws Exception {
		AppServer server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		AppsFragmentContainerActivity activity = openMore(LAYOUTS[0]).get();
		MoreBaseFragment more = (MoreBaseFragment) shown(activity);
		// An empty password is answered without a request; a wrong one is answered by the server;
		// once the server is stopped, the right one meets the network message.
		logIn(more, "");
		assertMessage("请输入手机号和密码");
		logIn(more, "wrong");
		// The login dialog closing marks the end of the request, so the message is read only after
		// that.
		LocalAppServer.awaitMain(() -> !more.loginDialog.isShowing());
		assertMessage("no member with this loginName and password");
		server.stop();
		logIn(more, MemberLogin.SEED_PASSWORD);
		LocalAppServer.awaitMain(() -> !more.loginDialog.isShowing());
		assertMessage("网络不给力，请稍后再试");
		assertFalse(AppUtils.isLogin(activity));
		assertEquals(View.VISIBLE, more.loginView.getVisibility());
	}

	/** The message shows, and its one button closes it. */
	static void assertMessage(String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString());
		// dialog_butSumit is the message's single button.
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		assertFalse(dialog.isShowing());
	}

	/** A picture file as the gallery hands it on. */
	static File picture(String name) throws Exception {
		// The 40x40 JPEG written to the cache dir gives the gallery avatar its checked width of
		// 40.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Logs in (unless the page already has the member), taps the avatar and picks the gallery (item 1) or the camera (item 2). */
	static ShadowActivity.IntentForResult chooseAvatar(AppsFragmentContainerActivity activity, MoreBaseFragment more,
			int item) throws Exception {
		// The form is skipped while a stored login remains.
		if (!AppUtils.isLogin(activity)) {
			logIn(more, MemberLogin.SEED_PASSWORD);
		}
		// The member must be loaded before the avatar tap is made.
		LocalAppServer.awaitMain(() -> more.mMemberVo != null);
		more.headImg.performClick();
		// Item 1 maps to dialog_items1 and item 2 to dialog_items2; the caller checks that the
		// answer is a pick or a capture intent.
		ShadowDialog.getLatestDialog().findViewById(item == 1 ? R.id.dialog_items1 : R.id.dialog_items2).performClick();
		// The intent the tap started, returned so the caller can answer it.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	@Test
	public void anAvatarFromTheGalleryOrTheCameraIsUploadedAndSaved() throws Exception {
		AppServer server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		try {
			for (int i = 0; i < LAYOUTS.length; i++) {
				// The portrait is cleared so the wait below sees the newly uploaded value, not an
				// old one.
				Map<String, String> member = server.records("member").get(0);
				member.put("headPortrait", "");
				AppsFragmentContainerActivity activity = openMore(LAYOUTS[i]).get();
				MoreBaseFragment more = (MoreBaseFragment) shown(activity);
				// The second layout (i == 1) takes the camera; the others take the gallery.
				ShadowActivity.IntentForResult asked = chooseAvatar(activity, more, i == 1 ? 2 : 1);
				if (i == 1) {
					assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
					// The camera answers with a 30x30 bitmap in the "data" extra, while the
					// gallery answers with the 40x40 file; the final width check tells the two
					// apart.
					shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data",
							Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
				} else {
					assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
					shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
							new Intent().setData(Uri.fromFile(picture("head.jpg"))));
				}
				LocalAppServer.awaitMain(() -> !more.mMemberVo.getHeadPortrait().isEmpty());
				// The server stores the portrait as a URL under its /wc_mg/images/ path.
				assertTrue(member.get("headPortrait").startsWith(server.base() + "/wc_mg/images/"));
				assertEquals(member.get("headPortrait"), more.mMemberVo.getHeadPortrait());
				// After the upload, the avatar is clickable again and the progress dialog is
				// closed.
				assertTrue(more.headImg.isEnabled());
				assertFalse(more.loginDialog.isShowing());
				int width = i == 1 ? 30 : 40;
				LocalAppServer.awaitMain(() -> ((BitmapDrawable) more.headImg.getDrawable()).getBitmap().getWidth() == width);
			}
		} finally {
			server.stop();
		}
	}

	@Test
	public void aFailedUploadShowsItsMessageAndFreesTheAvatar() throws Exception {
		AppServer server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		try {
			AppsFragmentContainerActivity activity = openMore(LAYOUTS[2]).get();
			MoreBaseFragment more = (MoreBaseFragment) shown(activity);
			ShadowActivity.IntentForResult asked = chooseAvatar(activity, more, 1);
			// This URI names a file that was never written, so the upload fails.
			shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "gone.jpg"))));
			// The failure message arrives as a MultiButtonDialog, so the test waits for one.
			LocalAppServer.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof MultiButtonDialog);
			assertTrue(more.headImg.isEnabled());
			assertMessage("图片上传失败");
			assertFalse(more.loginDialog.isShowing());
			// The stored portrait stays empty.
			assertEquals("", server.records("member").get(0).get("headPortrait"));
		} finally {
			server.stop();
		}
	}
}
