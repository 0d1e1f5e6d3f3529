/*
 * Runs ApiClient.submitDeviceInfo off the main thread and hands its ApiResult to the caller's
 * ActionCallback on the main thread. params holds the callback first, then eight strings and a
 * Context in submitDeviceInfo's order.
 */
package com.api.net;

import android.content.Context;
import android.os.AsyncTask;

/** Submits the device info in the background and hands the result to the callback. */
final class DeviceInfoTask extends AsyncTask {

	private final ApiClient client;
	private ActionCallback callback;

	DeviceInfoTask(ApiClient client) {
		this.client = client;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Kept in a field so that onPostExecute, which runs later on the main thread, can reach
		// it.
		callback = (ActionCallback) params[0];
		return client.submitDeviceInfo((String) params[1], (String) params[2], (String) params[3],
				(String) params[4], (String) params[5], (String) params[6], (String) params[7],
				(String) params[8], (Context) params[9]);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (callback != null) {
			callback.performAction((ApiResult) result);
		}
	}
}
