/*
 * Sends form and file POSTs to a server and answers the body of a 200 reply as UTF-8 text, or null
 * otherwise. post runs postForm on a shared cached thread pool, then reports through the
 * main-thread handler, calling httpRequestDidFail for a null body. postFile blocks the calling
 * thread, so it must not run on the main thread, where Android refuses network calls.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a form to the app server in the background; the answer, or the failure, reaches the
 * listener on the main thread with the url that was asked.
 */
public class HttpRequest {

	/**
	 * One pool serves every instance; threads are made as needed and reused when idle.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The context is not kept.
	 */
	public HttpRequest(Context context) {
	}

	public void post(final HttpRequestListener listener, final String url, final Map<String, String> params) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final String result = postForm(url, params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Every failure, from an unreachable server to a non-200 code, arrives
						// here as a null result.
						if (result == null) {
							listener.httpRequestDidFail(HttpRequest.this, url);
						} else {
							listener.httpRequestDidFinish(HttpRequest.this, url, result);
						}
					}
				});
			}
		});
	}

	/**
	 * Uploads the file as the multipart part named field, on the calling thread; the answer's body,
	 * or null when the server could not be reached or refused.
	 */
	public static String postFile(String url, String field, File file) {
		try {
			// The boundary must not appear in the body; the current time makes it differ between
			// uploads.
			String boundary = "----upload" + System.currentTimeMillis();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.getOutputStream();
			// Part header: the field and file name as sent, the part labelled image/jpeg; the
			// blank line then starts the file's bytes.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			// The closing boundary, ending in two dashes, closes the multipart body.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return answer(connection);
		} catch (Exception e) {
			AppLog.e("HttpRequest", url + ": " + e);
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		// Copies in 4 KB chunks until read reports the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
	}

	private static String answer(HttpURLConnection connection) throws IOException {
		// Any code but 200, other 2xx codes included, counts as refused and gives null without
		// reading the body.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		copy(in, body);
		in.close();
		return body.toString("UTF-8");
	}

	/** The answer's body, or null when the server could not be reached or refused. */
	static String postForm(String url, Map<String, String> params) {
		try {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Pairs are joined with '&' and URL-encoded, so two pairs become, say,
					// a=1&b=x+y; a null value is sent as "null".
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
			}
			// 15 s to connect and 30 s for each read; either timeout throws and ends in the null
			// result.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Same rule as answer: a non-200 code gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			AppLog.e("HttpRequest", url + ": " + e);
			return null;
		}
	}
}
