package com.quamerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Reads pictures from files. */
public final class PictureUtils {

	private PictureUtils() {
	}

	/** The picture at path, read at 1/sampleFactor of its width and height; null when unreadable. */
	public static Bitmap readPictureFromFile(String path, int sampleFactor) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inSampleSize = sampleFactor;
		return BitmapFactory.decodeFile(path, options);
	}
}
