package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quamerio.base.utilities.ImageLoader;

import java.util.Map;

/** A picture of the pagers and rows, loaded from its url in the background. */
public class AppsImageView extends ImageView {

	/** True while a picture asked by startLoadImage is on its way. */
	boolean loading;

	public AppsImageView(Context context) {
		super(context);
	}

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads the picture at url and shows it; cache keeps it in memory for the next load. A map,
	 * when given, also gets the picture under the position ("3").
	 */
	public void startLoadImage(String url, int position, boolean cache, Map<String, Object> images) {
		loading = true;
		new ImageLoader().synImageRound(getContext(), url, position, this, cache, images == null
				? new ImageLoadStopListener(this) : new ImagePositionCacheListener(this, images, position));
	}

	void stopLoading(boolean done) {
		loading = !done;
	}
}
