/*
 * Passes error and info messages to the Android log, writing a null message as "null".
 */
package com.quamerio.base.utilities;

import android.util.Log;

public final class AppLog {

	private AppLog() {
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
