/*
 * Robolectric tests of ApiClient against a local app server that is started fresh before each test
 * and stopped after it. They cover device registration in its blocking form and its callback form,
 * and image upload and download with progress bars. Results records each ApiResult a callback
 * receives, together with whether it arrived on the main looper. The tests wait for these with
 * awaitMain. Setup clears the static ApiClient.instance, so every test gets a newly built client.
 */
package com.api.net;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ProgressBar;

import com.config.ConfigStore;
import com.quamerio.testing.LocalAppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApiClientTest {

	/**
	 * Keeps every result in arrival order, with a matching list that says whether each call ran on
	 * the main looper.
	 */
	static final class Results extends ActionCallback {
		final List<ApiResult> results = new ArrayList<ApiResult>();
		final List<Boolean> onMain = new ArrayList<Boolean>();

		@Override
		public void performAction(ApiResult result) {
			onMain.add(Looper.myLooper() == Looper.getMainLooper());
			results.add(result);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private AppServer server;
	private ApiClient client;

	@Before
	public void startServer() throws Exception {
		server = LocalAppServer.start(app);
		// Without this reset, getInstance would hand back the client an earlier test built.
		ApiClient.instance = null;
		client = ApiClient.getInstance(app);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void deviceInfoIsRegisteredThenUpdated() {
		ApiResult first = client.submitDeviceInfo("token-a", "uuid-a", "1", "1", "", "android", "30.1", "120.2", app);
		assertEquals(1, first.getStatus());
		assertEquals("registered", first.getMessage());
		// The second call keeps uuid-a but changes the token, so the server answers updated for
		// the same device instead of registered.
		ApiResult again = client.submitDeviceInfo("token-b", "uuid-a", "1", "1", "", "android", "30.1", "120.2", app);
		assertEquals("updated", again.getMessage());
	}

	@Test
	public void deviceInfoInTheBackgroundReachesTheCallbackOnTheMainThread() throws Exception {
		Results callback = new Results();
		client.submitDeviceInfo("token-c", "uuid-c", "1", "1", "", "android", "0", "0", app, callback);
		awaitMain(() -> !callback.results.isEmpty());
		assertEquals(1, callback.results.get(0).getStatus());
		// Comparing the list's text with "[true]" checks both that exactly one callback came and
		// that it ran on the main looper.
		assertEquals("[true]", callback.onMain.toString());
	}

	@Test
	public void deviceInfoWithTheServerDownFails() throws Exception {
		// With the server stopped, the blocking call returns a status 0 result with a fixed
		// message rather than throwing.
		server.stop();
		ApiResult result = client.submitDeviceInfo("t", "u", "1", "1", "", "android", "0", "0", app);
		assertEquals(0, result.getStatus());
		assertEquals("error to submit device info", result.getMessage());
	}

	@Test
	public void uploadedImageIsAnsweredWithItsUrlAndDownloadsBack() throws Exception {
		File picture = File.createTempFile("picture", ".png");
		// A 30 by 20 image in one solid colour, saved as PNG at quality 100, so its width and any
		// pixel can be compared after the round trip.
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF1E88E5);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ProgressBar uploadBar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
		Results uploaded = new Results();
		// The upload address comes from ConfigStore's upload_image_uri entry; the URL check below
		// only passes when that entry leads to this local server.
		client.uploadImage(picture.getPath(), ConfigStore.getInstance().getValue("upload_image_uri", null), uploadBar, uploaded);
		awaitMain(() -> !uploaded.results.isEmpty());
		ApiResult upload = uploaded.results.get(0);
		assertEquals(upload.getMessage(), 1, upload.getStatus());
		String url = (String) upload.getObject();
		assertTrue(url, url.startsWith(server.base() + "/wc_mg/images/"));
		// Progress is awaited on its own, so the test does not depend on the bar reaching 100
		// before the callback runs.
		awaitMain(() -> uploadBar.getProgress() == 100);

		ProgressBar downloadBar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
		Results downloaded = new Results();
		client.downloadImageFromUrl(url, downloadBar, downloaded);
		awaitMain(() -> !downloaded.results.isEmpty());
		Bitmap back = (Bitmap) downloaded.results.get(0).getObject();
		assertEquals(30, back.getWidth());
		assertEquals(0xFF1E88E5, back.getPixel(5, 5));
		awaitMain(() -> downloadBar.getProgress() == 100);
	}

	@Test
	public void uploadErrorsAreReportedWithTheirMessages() throws Exception {
		Results missing = new Results();
		// A path with no file behind it comes back with status 0 and the client's not-found
		// message; no progress bar is needed here.
		client.uploadImage("/no/such/picture.png", server.base() + "/wc_mg/upload_image.action", null, missing);
		awaitMain(() -> !missing.results.isEmpty());
		assertEquals(0, missing.results.get(0).getStatus());
		assertEquals("文件不存在", missing.results.get(0).getMessage());

		File picture = File.createTempFile("picture", ".png");
		server.stop();
		Results down = new Results();
		client.uploadImage(picture.getPath(), server.base() + "/wc_mg/upload_image.action", null, down);
		awaitMain(() -> !down.results.isEmpty());
		assertEquals("上传失败", down.results.get(0).getMessage());

		// a client obtained without a context reports the failure too
		ApiClient.instance = null;
		Results bare = new Results();
		// A client obtained without a context still reports the failed upload through the
		// callback, with status 0.
		ApiClient.getInstance().uploadImage(picture.getPath(), server.base() + "/wc_mg/upload_image.action", null, bare);
		awaitMain(() -> !bare.results.isEmpty());
		assertEquals(0, bare.results.get(0).getStatus());
	}

	@Test
	public void downloadOfAMissingPictureFails() throws Exception {
		Results downloaded = new Results();
		client.downloadImageFromUrl(server.base() + "/wc_mg/images/none.png", null, downloaded);
		awaitMain(() -> !downloaded.results.isEmpty());
		assertEquals(0, downloaded.results.get(0).getStatus());
		// A missing picture gives status 0 and no bitmap at all.
		assertSame(null, downloaded.results.get(0).getObject());
	}
}
