package com.quamerio.apn.client;

/** Log tags of the push client's classes. */
public final class LogUtil {

	private LogUtil() {
	}

	public static String makeLogTag(Class<?> cls) {
		return "quamerio_" + cls.getSimpleName();
	}
}
