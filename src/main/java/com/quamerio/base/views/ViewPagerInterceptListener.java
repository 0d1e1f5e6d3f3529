/*
 * Asked with the pager scroll view and a motion event, and returns a boolean for intercepting that
 * touch.
 */
package com.quamerio.base.views;

import android.view.MotionEvent;

public abstract interface ViewPagerInterceptListener { 
	public abstract boolean appsViewPagerScrollViewInterceptTouchEvent(AppsViewPagerScrollView scrollview ,MotionEvent ev);
}
