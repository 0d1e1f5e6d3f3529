package com.quamerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quamerio.base.utilities.ImageLoader2;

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
		new ImageLoader2().synImage(getContext(), url, position, this, cache,
				new FitnessImageCacheListener(this, null, position, size));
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
