/*
 * Builds a full-screen ImageView that ImageZoomTouchListener can drag and zoom, then decodes the
 * picture at the intent's content uri into it. A stream that can't be opened is logged, and the
 * view stays empty.
 */
package com.quamerio.base.utilities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.quamerio.base.views.ImageZoomTouchListener;

import java.io.IOException;
import java.io.InputStream;

/** Shows the picture whose content uri is the intent's data; it drags and pinch-zooms. */
public class OpenPhotoActivity extends Activity {

	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		image = new ImageView(this);
		// MATRIX makes the view draw with the matrix the touch listener sets; other scale types
		// place the picture themselves.
		image.setScaleType(ImageView.ScaleType.MATRIX);
		image.setOnTouchListener(new ImageZoomTouchListener());
		setContentView(image);
		try {
			InputStream in = getContentResolver().openInputStream(getIntent().getData());
			try {
				image.setImageBitmap(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			AppLog.e("OpenPhotoActivity", "picture not read: " + e);
		}
	}
}
