package com.quamerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by url in the background and hands them to the view on the main thread, while the
 * view's tag still holds the position that asked. Loaded pictures are kept in memory when asked.
 */
public class ImageLoader {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
	private static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<String, Bitmap>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** A round picture: the view shows it (a RoundImageView draws it round), then the callback hears. */
	public Bitmap synImageRound(Context context, String url, int position, final ImageView view,
			boolean cache, final ImageLoadCallback callback) {
		return synImage(context, url, position, view, cache, new ImageLoadCallback() {
			@Override
			public void imageLoaded(Object tag, String path) {
				if (tag != null) {
					view.setImageBitmap((Bitmap) tag);
				}
				if (callback != null) {
					callback.imageLoaded(tag, path);
				}
			}
		});
	}

	/**
	 * A picture scaled to width x height (as they are when 0): the view shows it, as its background
	 * when asBackground, then the callback hears.
	 */
	public Bitmap synLimitedSizeImage(Context context, String url, final int width, final int height, int position,
			final ImageView view, final boolean asBackground, final ImageLoadCallback callback) {
		return synImage(context, url, position, view, false, new ImageLoadCallback() {
			@Override
			public void imageLoaded(Object tag, String path) {
				Bitmap bitmap = (Bitmap) tag;
				if (bitmap != null && width > 0 && height > 0) {
					bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				}
				if (bitmap != null && asBackground) {
					view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
				} else if (bitmap != null) {
					view.setImageBitmap(bitmap);
				}
				if (callback != null) {
					callback.imageLoaded(bitmap, path);
				}
			}
		});
	}

	/** A picture scaled to width x height and rounded: the view shows it, then the callback hears. */
	public Bitmap synLimitedSizeRadiusImage(Context context, String url, int width, int height, int position,
			final ImageView view, boolean cache, final ImageLoadCallback callback) {
		return synLimitedSizeImage(context, url, width, height, position, view, false, new ImageLoadCallback() {
			@Override
			public void imageLoaded(Object tag, String path) {
				Bitmap rounded = tag == null ? null : AppUtils.getRoundedCornerBitmap((Bitmap) tag);
				if (rounded != null) {
					view.setImageBitmap(rounded);
				}
				callback.imageLoaded(tag, path);
			}
		});
	}

	/** Loads the picture; the callback gets it (or null) if the view still shows this position. */
	public Bitmap synImage(Context context, final String url, final int position, final ImageView view,
			final boolean cache, final ImageLoadCallback callback) {
		Bitmap cached = url == null ? null : CACHE.get(url);
		if (cached != null) {
			callback.imageLoaded(cached, url);
			return cached;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap != null && cache) {
					CACHE.put(url, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						Object tag = view.getTag();
						if (tag == null || Integer.valueOf(position).equals(tag)) {
							callback.imageLoaded(bitmap, url);
						}
					}
				});
			}
		});
		return null;
	}

	/** Shows the picture at url in the view, when there is one. */
	public static void imageload(Context context, ImageView view, String url) {
		if (url != null && url.length() > 0) {
			new ImageLoader().synLimitedSizeImage(context, url, 0, 0, 0, view, false, null);
		}
	}

	static Bitmap download(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			AppLog.e("ImageLoader", url + ": " + e);
			return null;
		}
	}
}
