/*
 * Fetches the full image for the zoom fragment off the main thread and fits it to the screen
 * width. onPreExecute shows the fragment's loading dialog. doInBackground reads a cached file
 * named after the URL's last path segment, or downloads the URL when no such file exists.
 * onPostExecute closes the dialog, stores the bitmap on the fragment and sets an image matrix that
 * scales the image and centres it vertically.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.zhaohuochediaoche.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Loads the zoomed comment image from the local cache or the network
 * 
 */
public final class ZoomImageLoadTask extends
		AsyncTask<String, Void, Bitmap> {

	final CircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFragment;

	/**
	 * The image type needs to load ImageView
	 */
	ImageView imageView;

	/**
	 * Construction method
	 * 
	 * @param imageView
	 *            The image type needs to load ImageView
	 */
	public ZoomImageLoadTask(
			CircleLayout1Fragment_tabs_Comment_Zoom_layout1 zoomFragment,
			ImageView imageView) {
		this.zoomFragment = zoomFragment;
		this.imageView = imageView;
	}

	/**
	 * Reads the bitmap from the cached file, or downloads it
	 * 
	 * @param params
	 * @return Bitmap
	 */
	private static Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			// A null URL skips all the work and yields null. Decoding is done at full size in
			// ARGB_8888 with no subsampling.
			if (params[0] != null) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = false;
				option.inPreferredConfig = Bitmap.Config.ARGB_8888;
				option.inPurgeable = true;
				option.inInputShareable = true;
				option.inSampleSize = 1;
				String tempFileName = null;
				if (params[0] == null || params[0].length() == 0) {
					tempFileName = null;
				} else {
					tempFileName = params[0].substring(params[0]
							.lastIndexOf("/") + 1);
				}
				File imageDir = new File(
						CircleLayout1Fragment_tabs_Comment_Zoom_layout1.imageDirPath);
				if (!imageDir.exists()) {
					imageDir.mkdir();
				}
				File file = new File(imageDir, tempFileName);

				try {
					if (file.exists()) {
						FileInputStream fis = new FileInputStream(file
								.getPath());
						try {
							bitmap = BitmapFactory.decodeStream(fis, null, option);
						} finally {
							fis.close();
						}
					} else {
						HttpClient client = new DefaultHttpClient();
						HttpResponse response = client.execute(new HttpGet(
								params[0]));
						int statusCode = response.getStatusLine()
								.getStatusCode();
						// Downloaded bytes are decoded only on HTTP 200; any other status leaves
						// the result null.
						if (statusCode == 200) {
							InputStream input = response.getEntity()
									.getContent();
							bitmap = BitmapFactory.decodeStream(input, null,
									option);
						}
						client.getConnectionManager().shutdown();
					}

				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// The dialog is closed whether or not loading succeeded.
		zoomFragment.onCancelLoadingDialog();
		if (result != null) {
			zoomFragment.bitmap = result;
			float referScale = 1;
			referScale = (float) zoomFragment.screenWidth
					/ result.getWidth();

			imageView.setImageBitmap(result);
			Matrix matrix = new Matrix();
			matrix.set(imageView.getImageMatrix());
			int bitmaphight = (int) (result.getHeight() * referScale);
			// The scale is screen width over bitmap width, so 1080/540 = 2.0 and a 400 px tall
			// bitmap becomes 800 px. In a 1200 px tall view, cutBitamp = -(1200-800)/2 = -200, and
			// the translation moves the image down 200 px to centre it. An image taller than the
			// view gets a positive cut and moves up.
			int cutBitamp = (0 - (imageView.getHeight() - bitmaphight) / 2);
			matrix.postScale(referScale, referScale, 0, 0);
			matrix.postTranslate(0, -cutBitamp);
			imageView.setImageMatrix(matrix);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// The loading dialog is shown only if the fragment has one.
		if (zoomFragment.loadingDialog != null) {
			zoomFragment.loadingDialog.show(ConvertUtils.getString(zoomFragment.context,
					R.string.str_loading));
		}
		super.onPreExecute();
	}
}
