/*
 * Robolectric tests that drive the layout-2 flexi form against a local app server, reaching the
 * form either from the home list or from the member centre, then filling fields, picking photos,
 * locating and submitting. Each test calls launch(), which sets the server and controller fields
 * that stop() later tears down. pickPhoto writes a picture, hands it to Gallery through static
 * fields, registers that provider, taps the photo field and feeds a pick result back to the
 * activity. Results are checked through the records the server received, the latest toast, and the
 * one-button dialogs, which closeDialog reads and dismisses.
 */
package com.quamerio.shell.tabs.flexi_form.layout2;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormLocationView;
import com.quamerio.shell.tabs.flexi_form.base.AppsFlexiFormTextView;
import com.quamerio.testing.Launcher;
import com.quamerio.testing.LocalAppServer;
import com.quamerio.testing.MemberLogin;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Random;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class Flexi_FormLayout2Test {

	/** The gallery: one picture, with its file path in "_data" and its size in "_size". */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric.setupContentProvider builds the provider from its class, so
		 * pickPhoto can only reach it through these fields; both must be set before the app
		 * queries.
		 */
		static File picture;
		static long size;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Uri, projection and selection are all ignored: every query answers with this same
			// single row.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data", "_size" });
			cursor.addRow(new Object[] { picture.getPath(), size });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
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

	/**
	 * Both are set by launch(), so stop() relies on every test having called it.
	 */
	private AppServer server;
	private ActivityController<? extends AppsFragmentContainerActivity> controller;

	@After
	public void stop() {
		server.stop();
		// The first test sets this static, and it would otherwise carry over into later tests in
		// the same run.
		AppUtils.pushTabId = null;
	}

	private AppsFragmentContainerActivity launch() throws Exception {
		controller = Launcher.launch("layout20");
		server = LocalAppServer.start(controller.get());
		return controller.get();
	}

	/** Waits for the shown flexi form's fields. */
	private Flexi_FormLayout2Fragment shown(AppsFragmentContainerActivity activity) throws Exception {
		// Running the queued main-thread work lets the tab's fragment transaction finish, so
		// currentFragment is the form.
		shadowOf(Looper.getMainLooper()).idle();
		Flexi_FormLayout2Fragment fragment = (Flexi_FormLayout2Fragment) activity.currentFragment;
		// The form counts as built once there is one field view per flexiField record on the
		// server.
		awaitMain(() -> fragment.fieldViews.size() == server.records("flexiField").size());
		return fragment;
	}

	/** Opens the Flexi-Form tab from the home page. */
	private Flexi_FormLayout2Fragment open() throws Exception {
		AppsFragmentContainerActivity activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.homepage20_list);
		// The index found in the tab list is used as the home list's row position, so both are
		// assumed to share an order; with no "flexiform" tab, get throws
		// IndexOutOfBoundsException.
		int tab = 0;
		while (!"flexiform".equals(AppsDataInfo.getInstance(activity).getAllTabList().get(tab).getCustomizeTabId())) {
			tab++;
		}
		list.performItemClick(list.getChildAt(tab), tab, 0);
		return shown(activity);
	}

	private static AppsFlexiFormCameraView camera(Flexi_FormLayout2Fragment fragment) {
		// Returns the first photo field in field order.
		for (Object view : fragment.fieldViews) {
			if (view instanceof AppsFlexiFormCameraView) {
				return (AppsFlexiFormCameraView) view;
			}
		}
		throw new AssertionError("no photo field");
	}

	/** Taps the photo field and picks a noisy picture of over 1 MB from the gallery. */
	private static void pickPhoto(Flexi_FormLayout2Fragment fragment) throws Exception {
		// A size of 0 tells the overload to report the file's real length.
		pickPhoto(fragment, 0, ".png");
	}

	/** The same, with the gallery giving the picture's size as size where that is not 0, its file named with suffix. */
	private static void pickPhoto(Flexi_FormLayout2Fragment fragment, long size, String suffix) throws Exception {
		Gallery.picture = File.createTempFile("picture", suffix);
		// 700 x 700 pixels of seeded random colour: noise barely compresses, so the lossless PNG
		// stays above 1,000,000 bytes (the raw data is 1,960,000), and seed 1 gives the same
		// picture on every run.
		Bitmap bitmap = Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888);
		Random random = new Random(1);
		int[] pixels = new int[700 * 700];
		for (int i = 0; i < pixels.length; i++) {
			// 0xFF000000 keeps every pixel fully opaque; only the RGB bits vary.
			pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
		}
		bitmap.setPixels(pixels, 0, 700, 0, 0, 700, 700);
		try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(Gallery.picture.length() > 1000000);
		// For example, 20 * 1024 * 1024 makes the gallery report 20,971,520 bytes while the file
		// on disk stays smaller.
		Gallery.size = size == 0 ? Gallery.picture.length() : size;
		Robolectric.setupContentProvider(Gallery.class, "media");
		Uri picked = Uri.parse("content://media/external/images/media/1");
		// The shadow resolver serves the file's bytes when the app opens this uri as a stream.
		shadowOf(fragment.mContext.getContentResolver()).registerInputStream(picked, new FileInputStream(Gallery.picture));
		camera(fragment).photoView.performClick();
		Activity activity = fragment.getActivity();
		// The tap must have started an activity for a result; receiveResult returns RESULT_OK with
		// the picked uri to that same request.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(picked));
	}

	/** The shown one-button dialog's message, after tapping its button closed it. */
	private static String closeDialog() {
		// Fails if no dialog was ever shown, or if the latest one is already closed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String message = ((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString();
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		assertFalse(dialog.isShowing());
		return message;
	}

	private static String toast() {
		// Toasts here use a custom view, so the text comes from its text view rather than the
		// toast itself.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_textview)).getText().toString();
	}

	@Test
	public void aFormOpenedFromTheMemberCentreIsStoredAndListedWhenAPushAsksForTheList() throws Exception {
		AppsFragmentContainerActivity home = launch();
		MemberLogin.logIn(home);
		MemberLogin.openMemberTab(home);
		home.findViewById(R.id.member_flexform).performClick();
		Flexi_FormLayout2Fragment fragment = shown(home);
		((AppsFlexiFormTextView) fragment.fieldViews.get(0)).editText.setText("李四");
		fragment.getView().findViewById(R.id.flexi_form_submit).performClick();
		awaitMain(() -> ShadowToast.getLatestToast() != null);
		assertEquals(fragment.getString(R.string.flexi_submitted), toast());
		// After a successful submit the field is emptied.
		assertEquals("", ((AppsFlexiFormTextView) fragment.fieldViews.get(0)).getValue());
		// The stored form carries the logged-in member's id.
		assertEquals("1", server.records("flexiForm").get(0).get("memberId"));
		// Content is a JSON array of title/value objects in field order.
		JSONArray content = new JSONArray(server.records("flexiForm").get(0).get("content"));
		assertEquals("姓名", content.getJSONObject(0).getString("title"));
		assertEquals("李四", content.getJSONObject(0).getString("value"));

		// On resume the activity reads this push tab id and shows the flexi form as a list of
		// submissions, which is why a new fragment is expected.
		AppUtils.pushTabId = "flexiform";
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		Flexi_FormLayout2Fragment list = (Flexi_FormLayout2Fragment) controller.get().currentFragment;
		assertTrue(list != fragment);
		awaitMain(() -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() == 1);
		String row = (String) list.listView.getAdapter().getItem(0);
		// The row joins title and value with a full-width colon.
		assertTrue(row, row.contains("姓名：李四"));
	}

	@Test
	public void aPickedPhotoIsShrunkUploadedShownAndSubmitted() throws Exception {
		Flexi_FormLayout2Fragment fragment = open();
		pickPhoto(fragment);
		AppsFlexiFormCameraView camera = camera(fragment);
		// Success means photoPath became an address under the server's image path, so the upload
		// answered.
		awaitMain(() -> camera.photoPath != null && camera.photoPath.startsWith(server.base() + "/wc_mg/images/"));
		assertTrue(camera.photoView.getBackground() instanceof BitmapDrawable);
		assertFalse(fragment.loadingDialog.isShowing());

		// The field's position in fieldViews is also its position in the submitted content.
		int field = fragment.fieldViews.indexOf(camera);
		fragment.getView().findViewById(R.id.flexi_form_submit).performClick();
		awaitMain(() -> !server.records("flexiForm").isEmpty());
		JSONArray content = new JSONArray(server.records("flexiForm").get(0).get("content"));
		assertEquals(camera.photoPath, content.getJSONObject(field).getString("value"));
	}

	@Test
	public void aPhotoWhoseNameEndsInCapitalJpegIsUploadedToo() throws Exception {
		Flexi_FormLayout2Fragment fragment = open();
		// The upper-case suffix must not stop the upload.
		pickPhoto(fragment, 0, ".JPEG");
		awaitMain(() -> camera(fragment).photoPath != null && camera(fragment).photoPath.startsWith(server.base() + "/wc_mg/images/"));
	}

	@Test
	public void aFailedUploadShowsNoImgAndItsDialogAndAFailedSubmitKeepsTheForm() throws Exception {
		Flexi_FormLayout2Fragment fragment = open();
		// With the server stopped before the pick, both the upload and the later submit fail.
		server.stop();
		pickPhoto(fragment);
		// Waits until the failure dialog is up and the loading dialog has closed.
		awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !fragment.loadingDialog.isShowing());
		AppsFlexiFormCameraView camera = camera(fragment);
		assertNull(camera.photoPath);
		// A failed upload leaves the no_img placeholder as the photo's background.
		assertEquals(R.drawable.no_img, shadowOf(camera.photoView.getBackground()).getCreatedFromResId());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(fragment.getString(R.string.sumbit_faile),
				((TextView) dialog.findViewById(R.id.txt_dialog_message)).getText().toString());
		dialog.findViewById(R.id.dialog_butSumit).performClick();
		assertFalse(dialog.isShowing());

		((AppsFlexiFormTextView) fragment.fieldViews.get(0)).editText.setText("李四");
		fragment.getView().findViewById(R.id.flexi_form_submit).performClick();
		awaitMain(() -> ShadowToast.getLatestToast() != null);
		assertEquals(fragment.getString(R.string.sumbit_faile), toast());
		// A failed submit keeps what was typed, unlike the cleared form after a success.
		assertEquals("李四", ((AppsFlexiFormTextView) fragment.fieldViews.get(0)).getValue());
	}

	@Test
	public void aTooBigPhotoTheDevicesAndTheMapRefusingAreToldInTheirDialogs() throws Exception {
		Flexi_FormLayout2Fragment fragment = open();
		// The reported 20 MB is over the limit, so the dialog appears at once with no await and no
		// upload starts.
		pickPhoto(fragment, 20 * 1024 * 1024, ".png");
		assertEquals(fragment.getString(R.string.flexi_photo_too_big), closeDialog());
		assertNull(camera(fragment).photoPath);

		AppsFlexiFormLocationView place = null;
		// No break: if there were several location fields, the last one would be used.
		for (Object view : fragment.fieldViews) {
			if (view instanceof AppsFlexiFormLocationView) {
				place = (AppsFlexiFormLocationView) view;
			}
		}
		// No location permission has been granted yet, so the refusal dialog shows.
		place.locateButton.performClick();
		assertEquals(fragment.getString(R.string.flexi_location_refused), closeDialog());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		place.locateButton.performClick();
		// With permission but no last known fix, the failure dialog shows.
		assertEquals(fragment.getString(R.string.flexi_location_fail), closeDialog());
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(31.2);
		location.setLongitude(121.5);
		shadowOf((LocationManager) fragment.mContext.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		place.locateButton.performClick();
		// The value is latitude and longitude joined by a comma.
		assertEquals("31.2,121.5", place.getValue());

		// From here, starting an activity that nothing resolves throws ActivityNotFoundException,
		// so opening the map and the camera both end in their dialogs.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		place.placeView.performClick();
		assertEquals(fragment.getString(R.string.flexi_no_map), closeDialog());
		camera(fragment).photoView.performClick();
		assertEquals(fragment.getString(R.string.flexi_no_camera), closeDialog());
	}
}
