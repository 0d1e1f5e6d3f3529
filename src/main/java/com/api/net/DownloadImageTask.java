/*
 * Fetches the image at params[1] on a background thread, copies the body into memory through
 * ApiClient.copy with this task as the ProgressCallback, then decodes it. Progress values are
 * republished through AsyncTask, so onProgressUpdate moves the bar on the main thread.
 * onPostExecute passes the ApiResult to the callback given as params[0].
 */
package com.api.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture with progress; the result holds the Bitmap (status 1) or the reason it
 * failed (status 0).
 */
final class DownloadImageTask extends AsyncTask implements ProgressCallback {

	private final ApiClient client;
	private final ProgressBar progressBar;
	private ActionCallback callback;

	DownloadImageTask(ApiClient client, ProgressBar progressBar) {
		this.client = client;
		this.progressBar = progressBar;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		callback = (ActionCallback) params[0];
		ApiResult result = new ApiResult();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL((String) params[1]).openConnection();
			// Any code other than 200 becomes a failure whose message is "HTTP" followed by the
			// code.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			try {
				// getContentLength is -1 when the server sends no length, so the floor of 1 keeps
				// the total handed to copy positive.
				client.copy(in, out, Math.max(1, connection.getContentLength()), this);
			} finally {
				in.close();
			}
			byte[] data = out.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// decodeByteArray returns null for bytes it can't decode, so that case also ends in
			// the catch with status 0.
			if (bitmap == null) {
				throw new Exception("not a picture");
			}
			result.setStatus(1);
			result.setObject(bitmap);
		} catch (Exception e) {
			result.setStatus(0);
			result.setMessage(e.getMessage());
		}
		return result;
	}

	@Override
	public void customUpdateProgress(Integer[] values) {
		publishProgress((Object[]) values);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		if (progressBar != null) {
			progressBar.setProgress((Integer) values[0]);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback != null) {
			callback.performAction((ApiResult) result);
		}
	}
}
