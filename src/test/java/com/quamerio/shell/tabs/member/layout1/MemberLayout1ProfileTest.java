/*
 * Exercises the member profile actions, changing the nickname and the password and uploading an
 * avatar and a background image, with the seed member logged in against a local app server.
 * Gallery is registered as the content provider for authority media, so a picked image URI
 * resolves to a real PNG file the test writes. The tap helper clicks and idles the main looper,
 * and dialogText reads the latest dialog's message. Each test checks both what the screen shows
 * and what the server recorded.
 */
package com.quamerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MemberLayout1ProfileTest {

	/** The gallery's store: each picture id names one file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Path returned by every query; the test sets it before registering the provider.
		 */
		static String file;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers every query with one row holding file, whatever the URI or selection; the
			// projection must have exactly one column, or addRow throws IllegalArgumentException.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { file });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true lets registration succeed; the write operations below are not used
			// and return null or 0.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	AppServer server;
	AppsFragmentContainerActivity home;

	@Before
	public void start() throws Exception {
		server = LocalAppServer.start(RuntimeEnvironment.getApplication());
		home = Launcher.launch("layout20").get();
		MemberLogin.openLoggedIn(home);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Clicks, then idles so the click's posted UI work is done before any check.
	 */
	void tap(int id) {
		home.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Message of the most recent dialog; that dialog must contain a txt_dialog_message view.
	 */
	String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_message)).getText().toString();
	}

	@Test
	public void changeNicknameIsStoredAndShown() throws Exception {
		tap(R.id.member_info);
		// Waits until the profile screen shows the seed login name loaded from the server.
		LocalAppServer.awaitMain(() -> MemberLogin.SEED_NAME.equals(((TextView) home.findViewById(R.id.info_login_name)).getText().toString()));
		tap(R.id.info_change_nickname);
		// Submitting an empty nickname must show the empty-nickname message, and the edit screen
		// must stay open once the dialog is dismissed.
		tap(R.id.sname_submit);
		assertEquals(home.getString(R.string.member_nickname_empty), dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butSumit).performClick();
		assertTrue(home.findViewById(R.id.sname_edit).isShown());

		((EditText) home.findViewById(R.id.sname_edit)).setText("New name");
		tap(R.id.sname_submit);
		// The changed message appears once the server accepts the change; the nickname is kept in
		// the record's surname field.
		LocalAppServer.awaitMain(() -> home.getString(R.string.member_changed).equals(dialogText()));
		assertEquals("New name", server.records("member").get(0).get("surname"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_butSumit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After dismissing, the profile screen and then, after back, the member tab must both show
		// the new name.
		LocalAppServer.awaitMain(() -> "New name".equals(((TextView) home.findViewById(R.id.info_nickname)).getText().toString()));
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		LocalAppServer.awaitMain(() -> "New name".equals(((TextView) home.findViewById(R.id.member_name)).getText().toString()));
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		tap(R.id.member_info);
		tap(R.id.info_change_password);
		((EditText) home.findViewById(R.id.password_old)).setText("wrong");
		((EditText) home.findViewById(R.id.password_new)).setText("next-pass");
		((EditText) home.findViewById(R.id.password_again)).setText("next-pass");
		// A wrong old password produces a toast and leaves the server's password unchanged.
		tap(R.id.password_submit);
		LocalAppServer.awaitMain(() -> ShadowToast.getLatestToast() != null);
		assertEquals(MemberLogin.SEED_PASSWORD, server.records("member").get(0).get("password"));

		((EditText) home.findViewById(R.id.password_old)).setText(MemberLogin.SEED_PASSWORD);
		// Only the old-password field is corrected; the new and repeat fields still hold
		// next-pass.
		tap(R.id.password_submit);
		LocalAppServer.awaitMain(() -> "next-pass".equals(server.records("member").get(0).get("password")));
		// The new password must also be saved to the local login config.
		LocalAppServer.awaitMain(() -> "next-pass".equals(ConfigUtils.readConfig(home, "MicroMallloginFile", "password", null, 5)));
		// Advances two seconds of main-looper time so delayed work after success runs; the profile
		// screen with its change-password entry must then be showing.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(home.findViewById(R.id.info_change_password).isShown());
	}

	@Test
	public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
		// A real 4x4 PNG, so decoding the picked image succeeds.
		File picture = File.createTempFile("pick", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.file = picture.getPath();
		Robolectric.setupContentProvider(Gallery.class, "media");
		tap(R.id.member_avatar);
		// dialog_items1 is the gallery choice, which must start an ACTION_PICK for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_items1).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returns a content URI under authority media, which Gallery resolves to the temporary
		// file.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/5")));
		Map<String, String> member = server.records("member").get(0);
		// The upload has succeeded once headPortrait points into the server's image folder, and
		// the avatar button is enabled again when it ends.
		LocalAppServer.awaitMain(() -> member.getOrDefault("headPortrait", "").startsWith(server.base() + "/wc_mg/images/"));
		LocalAppServer.awaitMain(() -> home.findViewById(R.id.member_avatar).isEnabled());

		// With the server stopped the background upload must fail, showing the failure dialog,
		// leaving the background field as the empty string and re-enabling the button.
		server.stop();
		tap(R.id.member_background);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_items1).performClick();
		shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/5")));
		LocalAppServer.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof MultiButtonDialog
				&& home.getString(R.string.upload_image_faile).equals(dialogText()));
		assertEquals("", member.get("background"));
		assertTrue(home.findViewById(R.id.member_background).isEnabled());
	}
}
