package com.quamerio.base.views;

import android.content.Context;
import android.widget.ImageView;

/** A picture page of the pagers, scaled to fill its place. */
public class AppsFitnessImageView extends ImageView {

	public AppsFitnessImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}
}
