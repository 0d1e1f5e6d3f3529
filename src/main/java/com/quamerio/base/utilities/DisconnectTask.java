package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Loads the project's pictures from the app's assets. */
public final class DisconnectTask {

	private static DisconnectTask instance;

	private DisconnectTask() {
	}

	public static synchronized DisconnectTask getInstance() {
		if (instance == null) {
			instance = new DisconnectTask();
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
			AppLog.e("DisconnectTask", path + ": " + e);
			return null;
		}
	}
}
