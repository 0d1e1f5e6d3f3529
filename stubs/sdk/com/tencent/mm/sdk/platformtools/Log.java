/*
 * Stand-in for the log class of the old WeChat SDK (com.tencent.mm.sdk), which no registry serves;
 * the served open SDK no longer has it. It writes to Android's log.
 */
package com.tencent.mm.sdk.platformtools;

public final class Log {

	private Log() {
	}

	public static void v(String tag, String msg) {
		android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
