package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that takes a drag only while it goes up or down; once it has gone sideways, the
 * rest of the drag stays with the view under the finger.
 */
public class AppsScollView extends ScrollView {

	/** Whether the drag under way is still vertical; each touch down starts afresh. */
	boolean verticalScroll = true;
	private final GestureDetector detector;

	public AppsScollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new ScrollViewGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			verticalScroll = true;
		}
		boolean vertical = detector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev) && vertical;
	}
}
