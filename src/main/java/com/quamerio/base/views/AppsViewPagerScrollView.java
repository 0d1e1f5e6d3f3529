package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view over a pager: it scrolls while a drag goes up or down and leaves a sideways drag
 * to the pager for the rest of it.
 */
public class AppsViewPagerScrollView extends ScrollView {

	/** Whether the drag under way is still vertical; each touch down starts afresh. */
	boolean scrollable = true;
	private final GestureDetector detector;

	public AppsViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new ViewPagerScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			scrollable = true;
		}
		boolean vertical = detector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev) && vertical;
	}
}
