package com.quamerio.base.utilities;

public final class ConvertUtils {

	private ConvertUtils() {
	}

	/** The object as an int, or -1 when it is null or not a number. */
	public static Integer objToInt(Object object) {
		if (object == null) {
			return -1;
		}
		try {
			return Integer.parseInt(object.toString().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
