package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A pager page that fills its place: its layout holds the picture, an AppsImageView apps_match_image_view. */
public class AppsMatchImageView extends FrameLayout {

	public AppsMatchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
