package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Loads the project's pictures from the app's assets. */
public final class BitmapFileUtils {

	private static BitmapFileUtils instance;

	private BitmapFileUtils() {
	}

	public static synchronized BitmapFileUtils getInstance() {
		if (instance == null) {
			instance = new BitmapFileUtils();
		}
		return instance;
	}

	/** path is "assets/..." ; null when the picture is missing. */
	public Bitmap getBitmap(Context context, String path) {
		try {
			InputStream in = context.getAssets().open(path.replaceFirst("^/?assets/", ""));
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			AppLog.e("BitmapFileUtils", path + ": " + e);
			return null;
		}
	}

	/**
	 * Writes the bitmap as a JPEG named fileName in the temp folder, at quality (0-1] of the
	 * full one, and answers its path, or null when it can't be written. The bitmap is left for the
	 * caller to recycle.
	 */
	public static String saveBitmap(Bitmap bitmap, String fileName, float quality) {
		File file = new File(System.getProperty("java.io.tmpdir"), fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(10, Math.min(100, (int) (quality * 100))), out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			AppLog.e("saveBitmap", file + ": " + e);
			return null;
		}
	}
}
