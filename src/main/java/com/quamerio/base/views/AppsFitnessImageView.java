package com.quamerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.quamerio.base.utilities.ImageLoader;

import java.util.Map;

/** A picture page of the pagers, scaled to fill its place. */
public class AppsFitnessImageView extends ImageView {

	/** True while a picture asked by startLoadImage is on its way. */
	boolean loading;

	public AppsFitnessImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}

	public AppsFitnessImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_XY);
	}

	/** Loads the picture at url and shows it at size {width, height} (pixels). */
	public void startLoadImage(String url, int position, boolean cache, int[] size) {
		loading = true;
		new ImageLoader().synImage(getContext(), url, position, this, cache,
				new FitnessImageCacheListener(this, null, position, size));
	}

	/**
	 * Loads the picture at url and shows it as it comes; a map, when given, keeps it under the
	 * position ("0"), and then it is fitted to the screen's width (widthOnly) or within the screen.
	 */
	public void startLoadImage(String url, int position, Map<String, Object> images, boolean widthOnly) {
		loading = true;
		new ImageLoader().synImageRound(getContext(), url, position, this, true, images == null
				? new FitnessImageStopListener(this) : widthOnly ? new FitnessScreenWidthListener(this, images, position)
						: new FitnessBitmapFitListener(this, images, position));
	}

	/** Shows the picture as large as the screen holds it whole. */
	void fitSreemSize(Bitmap bitmap) {
		DisplayMetrics screen = getResources().getDisplayMetrics();
		float scale = Math.min(screen.widthPixels / (float) bitmap.getWidth(), screen.heightPixels / (float) bitmap.getHeight());
		setImageBitmap(Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true));
	}

	/** Shows the picture as wide as the screen, its height in proportion. */
	void fitScreenWidthSize(Bitmap bitmap) {
		int width = getResources().getDisplayMetrics().widthPixels;
		setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true));
	}

	void stopLoading(boolean done) {
		loading = !done;
	}

	/** Shows the picture scaled to size. */
	void fitSize(Bitmap bitmap, int[] size) {
		if (size != null && size[0] > 0 && size[1] > 0) {
			bitmap = Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
		}
		setImageBitmap(bitmap);
	}

	public void setAppsFitnessImageViewImagebackgroudNull() {
		setImageDrawable(null);
	}
}
