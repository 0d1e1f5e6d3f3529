/*
 * Checks that HttpRequest.post reports back through HttpRequestListener on the main thread, both
 * for a server answer and for each failure. A local AppServer is started before each test and
 * stopped after it. Answers turns every callback into one string that begins with whether it ran
 * on the main looper. A single string comparison can then check the thread, the URL and the result
 * together.
 */
package com.quamerio.base.utilities;

import static com.quamerio.testing.LocalAppServer.awaitMain;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.testing.LocalAppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	/**
	 * Each entry reads "<onMain> <url> <result>" or "<onMain> failed <url>", kept in callback
	 * order, so the first answer is at index 0.
	 */
	static final class Answers implements HttpRequestListener {
		final List<String> answers = new ArrayList<String>();

		public void httpRequestDidFinish(HttpRequest request, String url, String result) {
			answers.add((Looper.myLooper() == Looper.getMainLooper()) + " " + url + " " + result);
		}

		public void httpRequestDidFail(HttpRequest request, String url) {
			answers.add((Looper.myLooper() == Looper.getMainLooper()) + " failed " + url);
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private AppServer server;

	@Before
	public void startServer() throws Exception {
		server = LocalAppServer.start(app);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void postIsAnsweredOnTheMainThreadWithItsUrl() throws Exception {
		// The URL is built from the configured server address, so the local server must already be
		// running for the post to reach it.
		String url = AppsDataInfo.getInstance(app).getServer() + "/wc_mg/tabs_firstInstall.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "vzmappcallback");
		params.put("token", "t");
		params.put("uuid", "seed-device-1");
		Answers answers = new Answers();
		new HttpRequest(app).post(answers, url, params);
		awaitMain(() -> !answers.answers.isEmpty());
		// The expected result is the server's JSON wrapped in the jsoncallback name sent as a
		// parameter: vzmappcallback({...}).
		assertEquals("true " + url + " vzmappcallback({\"status\":1,\"reason\":\"updated\"})", answers.answers.get(0));
	}

	@Test
	public void refusedOrUnreachablePostFails() throws Exception {
		Answers answers = new Answers();
		// The server is running but does not know this action path, so this post is expected to
		// take the failure callback.
		String unknown = server.base() + "/wc_mg/no_such.action";
		new HttpRequest(app).post(answers, unknown, new HashMap<String, String>());
		// The first failure must be recorded before the server is stopped, so that it comes from a
		// refused path and not from a server that is down.
		awaitMain(() -> answers.answers.size() == 1);
		// With the server stopped, the second post cannot reach it at all; it also passes null
		// params in place of a map.
		server.stop();
		String down = server.base() + "/wc_mg/tabs_firstInstall.action";
		new HttpRequest(app).post(answers, down, null);
		awaitMain(() -> answers.answers.size() == 2);
		// Both failures must arrive in order and both on the main thread ("true"), whatever the
		// cause.
		assertEquals("[true failed " + unknown + ", true failed " + down + "]", answers.answers.toString());
	}
}
