package com.quamerio.base.vo;

/**
 * Holds who waits for the end of a WeChat share; WeChat's answer (WXEntryActivity) hands it on.
 */
public final class WXShareBean {

	/** Told when WeChat reports that a share went out. */
	public interface WXShareComplete {
		void onWXShareComplete();
	}

	private static WXShareComplete listener;

	private WXShareBean() {
	}

	public static void setWXShareComplete(WXShareComplete complete) {
		listener = complete;
	}

	/** Tells the waiting listener, once. */
	public static void complete() {
		WXShareComplete waiting = listener;
		listener = null;
		if (waiting != null) {
			waiting.onWXShareComplete();
		}
	}
}
