package com.quamerio.base.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ConvertUtils {

	/** Screen width, in pixels, that the project's design sizes are given for. */
	private static final int DESIGN_WIDTH = 320;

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

	/** A design size scaled to this screen's width, as {width, height}. */
	public static int[] fitSize(Context context, int width, int height) {
		float scale = context.getResources().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;
		return new int[] { Math.round(width * scale), Math.round(height * scale) };
	}

	/** A config colour as Color.parseColor reads it: bare hex digits get their "#". */
	public static String getTextColor(String color) {
		String text = color == null ? "" : color.trim();
		if (text.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
			return "#" + text;
		}
		return text;
	}

	public static boolean stringIsEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Characters in the text, each counted once. */
	public static int getWordCount(String text) {
		return text == null ? 0 : text.codePointCount(0, text.length());
	}

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/** Whether the path names a picture that the app decodes: jpg, jpeg, png or webp, in any case. */
	public static boolean isPicturePath(String path) {
		String lower = path.toLowerCase();
		return lower.endsWith("jpg") || lower.endsWith("jpeg") || lower.endsWith("png") || lower.endsWith("webp");
	}

	/** The file path behind a file or media-store Uri; null when it has none. */
	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int column = cursor.getColumnIndex("_data");
				if (column >= 0) {
					path = cursor.getString(column);
				}
			}
			cursor.close();
		}
		return path;
	}

	/** The object's text, or "" for null. */
	public static String objToString(Object object) {
		return object == null ? "" : object.toString();
	}

	/** The text without its HTML tags. */
	public static String filterHtmlTag(String text) {
		return text == null ? null : text.replaceAll("<[^>]*>", "");
	}

	/** The text with the common HTML entities written out. */
	public static String filterHtmlEncoding(String text) {
		return text == null ? null : text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&amp;", "&");
	}

	/** The longest start of the text that holds at most count words (getWordCount). */
	public static String splitString(String text, int count) {
		int end = 0;
		while (end < text.length() && getWordCount(text.substring(0, end + 1)) <= count) {
			end++;
		}
		return text.substring(0, end);
	}
}
