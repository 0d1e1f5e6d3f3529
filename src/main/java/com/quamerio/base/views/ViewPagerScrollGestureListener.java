/*
 * Keeps the scroll view's scrollable flag true only while each scroll step is mostly vertical. A
 * step with |dx| greater than |dy|, such as dx 9 and dy 4, clears it, and nothing here sets it
 * back. The method returns the flag.
 */
package com.quamerio.base.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ViewPagerScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AppsViewPagerScrollView scrollView;
	ViewPagerScrollGestureListener(AppsViewPagerScrollView scrollView){
		this.scrollView = scrollView;
	}
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		if(scrollView.scrollable){
			if (Math.abs(distanceY) >= Math.abs(distanceX)){
				scrollView.scrollable = true;
			}else{
				scrollView.scrollable = false;
			}
		}
		return scrollView.scrollable;
	}
}
