/*
 * Drives the member tab end to end under Robolectric against a local app server. Each test starts
 * the server, launches the home page with layout "layout20" and opens the member tab, then clicks
 * views and checks both the screen and the server's member records. Steps that wait on a server
 * reply poll through LocalAppServer.awaitMain, while purely local clicks are settled by idling the
 * main looper. The helpers text, shows and tapDialog read views and press buttons in the latest
 * dialog, and the server is stopped after every test.
 */
package com.quamerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.views.MultiButtonDialog;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.MemberLogin;
import com.quamerio.zhaohuochediaoche.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MemberLayout1FragmentTest {

	/**
	 * Set anew by start before each test.
	 */
	AppServer server;
	AppsFragmentContainerActivity home;

	@Before
	public void start() throws Exception {
		server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		home = Launcher.launch("layout20").get();
		MemberLogin.openMemberTab(home);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Casts to TextView, so the id must name a TextView or subclass in the current layout; if the
	 * view is absent, findViewById returns null and this throws NullPointerException.
	 */
	String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/**
	 * False both when the view is absent from the current layout and when it or any ancestor is
	 * hidden, since isShown checks the whole parent chain.
	 */
	boolean shows(int id) {
		return home.findViewById(id) != null && home.findViewById(id).isShown();
	}

	/**
	 * Acts on whichever dialog was shown last, then idles the main looper so the work the click
	 * posted, such as a dismiss or a screen change, runs before the caller asserts.
	 */
	void tapDialog(int buttonId) {
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registerLogsInThenLogOutAndLogInAgain() throws Exception {
		assertTrue(shows(R.id.member_login_view));
		// a member with a background logs out; the one who registers next has none
		server.records("member").get(0).put("background", server.base() + "/wc_mg/images/news_ad.png");
		// Logs in as the seed member, who now has a background URL on the server, so the
		// background image must load.
		MemberLogin.submit(home, MemberLogin.SEED_NAME, MemberLogin.SEED_PASSWORD);
		ImageView background = (ImageView) home.findViewById(R.id.member_background_image);
		// Proves the first member's image was really shown before logout; the later assertNull
		// then shows it was cleared rather than never loaded.
		LocalAppServer.awaitMain(() -> background.getDrawable() != null);
		home.findViewById(R.id.member_logout).performClick();
		tapDialog(R.id.dialog_butOk);
		home.findViewById(R.id.member_register).performClick();
		// Idles so the register screen is in place before its fields are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) home.findViewById(R.id.register_login_name)).setText("13900000002");
		((EditText) home.findViewById(R.id.register_password)).setText("new-pass");
		((EditText) home.findViewById(R.id.register_password_again)).setText("new-pass");
		home.findViewById(R.id.register_submit).performClick();
		LocalAppServer.awaitMain(() -> shows(R.id.member_account_view));
		// The registration is expected to be appended, so the last member record is the one just
		// created.
		Map<String, String> member = server.records("member").get(server.records("member").size() - 1);
		assertEquals("13900000002", member.get("loginName"));
		assertEquals("new-pass", member.get("password"));
		// The stored member id must equal the new record's id, showing that registering also logs
		// the member in.
		assertEquals(member.get("id"), ConfigUtils.readConfig(home, "MicroMallloginFile", "memberId", null, 5));
		LocalAppServer.awaitMain(() -> text(R.id.member_name).equals("13900000002"));
		// The new member has no background, so the previous member's image must have been cleared.
		assertNull(background.getDrawable());

		home.findViewById(R.id.member_logout).performClick();
		tapDialog(R.id.dialog_butOk);
		assertFalse(AppUtils.isLogin(home));
		assertEquals(null, ConfigUtils.readConfig(home, "MicroMallloginFile", "memberId", null, 5));
		assertTrue(shows(R.id.member_login_view));
		// After logout the login view keeps the last login name in the phone field.
		assertEquals("13900000002", text(R.id.member_user_phone));

		// Logs in again without typing anything, relying on what the login screen kept from the
		// previous session.
		home.findViewById(R.id.member_login).performClick();
		LocalAppServer.awaitMain(() -> shows(R.id.member_account_view));
		assertTrue(AppUtils.isLogin(home));
		assertEquals(member.get("id"), ConfigUtils.readConfig(home, "MicroMallloginFile", "memberId", null, 5));
	}

	@Test
	public void wrongPasswordAndTakenNameAreRefused() throws Exception {
		MemberLogin.submit(home, MemberLogin.SEED_NAME, "wrong");
		LocalAppServer.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof MultiButtonDialog);
		// Dismisses the refusal dialog; the login view must stay and the app must remain logged
		// out.
		tapDialog(R.id.dialog_butSumit);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(AppUtils.isLogin(home));
		assertTrue(shows(R.id.member_login_view));

		home.findViewById(R.id.member_register).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Member count before the attempt, so the check below proves a taken name adds no record.
		int members = server.records("member").size();
		((EditText) home.findViewById(R.id.register_login_name)).setText(MemberLogin.SEED_NAME);
		((EditText) home.findViewById(R.id.register_password)).setText("x");
		((EditText) home.findViewById(R.id.register_password_again)).setText("x");
		home.findViewById(R.id.register_submit).performClick();
		// A refusal gives no visible change to wait for, so the request gets a fixed 300 ms and
		// the looper is then idled to run its reply.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(members, server.records("member").size());
		assertFalse(AppUtils.isLogin(home));
		assertTrue(shows(R.id.register_submit));
	}

	@Test
	public void loggedOutMemberTabOpensTheLoginScreenWhichAsksBeforeExitAndClosesOnLogin() throws Exception {
		// Reset so the assertion below shows that opening the tab, not leftover state, set the
		// flag.
		AppUtils.loginShowing = false;
		// Clicking menuLayout1 here while logged out must start MemberLayout1LoginActivity rather
		// than show the tab.
		AppsFragmentContainerActivity nine = Launcher.launch("layout10").get();
		nine.findViewById(R.id.menuLayout1).performClick();
		assertEquals(MemberLayout1LoginActivity.class.getName(),
				shadowOf(nine).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AppUtils.loginShowing);

		// The started intent is only recorded, so the login activity is built directly to test its
		// own behavior.
		MemberLayout1LoginActivity login = Robolectric.buildActivity(MemberLayout1LoginActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The first back press is cancelled in the confirm dialog and the activity stays; the
		// second is confirmed and it finishes.
		login.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butCancel).performClick();
		assertFalse(login.isFinishing());
		login.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butOk).performClick();
		assertTrue(login.isFinishing());

		// A fresh instance, since the first is finishing; a successful login must close it and
		// clear loginShowing.
		MemberLayout1LoginActivity again = Robolectric.buildActivity(MemberLayout1LoginActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		MemberLogin.submit(again, MemberLogin.SEED_NAME, MemberLogin.SEED_PASSWORD);
		LocalAppServer.awaitMain(again::isFinishing);
		assertFalse(AppUtils.loginShowing);
	}

	@Test
	public void shareButtonSharesTheApp() throws Exception {
		MemberLogin.submit(home, MemberLogin.SEED_NAME, MemberLogin.SEED_PASSWORD);
		LocalAppServer.awaitMain(() -> shows(R.id.member_share));
		home.findViewById(R.id.member_share).performClick();
		// The share tap must start a chooser whose wrapped intent carries text mentioning the app
		// name.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.contains(home.getString(R.string.app_name)));
	}
}
