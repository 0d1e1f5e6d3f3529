/*
 * Claims a scroll only when its vertical distance is at least the horizontal one. For example, dx
 * 5 and dy 12 return true, while dx 12 and dy 5 return false.
 */
package com.quamerio.base.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HomePageScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AppsHomePageListView listView;
	HomePageScrollGestureListener(AppsHomePageListView listView){
		this.listView = listView;
	}
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return Math.abs(distanceX) > Math.abs(distanceY) ? false : true;
	}
}
