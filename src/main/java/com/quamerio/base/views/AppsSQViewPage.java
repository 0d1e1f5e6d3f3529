package com.quamerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;

/** The pager of an auto-scrolling picture strip. */
public class AppsSQViewPage extends ViewPager {

	public AppsSQViewPage(Context context) {
		super(context);
	}
}
