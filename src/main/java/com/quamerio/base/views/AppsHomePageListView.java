package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/** The home page's list: it takes the drags that go more up or down than sideways. */
public class AppsHomePageListView extends ListView {

	private final GestureDetector detector;

	public AppsHomePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new HomePageScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean vertical = detector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev) && vertical;
	}
}
