package com.quamerio.base.views;

import android.content.Context;
import android.widget.FrameLayout;

/** A page that AppsPageAdapter shows in a pager. */
public class AppsPageView extends FrameLayout {

	public AppsPageView(Context context) {
		super(context);
	}
}
