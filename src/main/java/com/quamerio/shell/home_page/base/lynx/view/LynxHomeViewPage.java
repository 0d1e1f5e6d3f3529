/*
 * Pager that watches touch events before its normal handling. A press records the starting point.
 * A move beyond the touch slop on either axis marks the gesture as a drag. A release reports a
 * click when no drag happened, then always reports the release. Events are always passed on, so
 * paging works as usual.
 */
package com.quamerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** A banner pager that tells its listener of touches: down, move, up, and a tap (up without a move). */
public class LynxHomeViewPage extends ViewPager {

	private TouchEventListener listener;
	private float downX;
	private float downY;
	private boolean moved;

	public LynxHomeViewPage(Context context) {
		super(context);
	}

	public void SetLynxHomeViewPageListener(TouchEventListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (listener != null) {
			// Touch slop is the platform's distance below which finger motion still counts as a
			// tap.
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				moved = false;
				listener.onTouchEventACTION_DOWN();
				break;
			case MotionEvent.ACTION_MOVE:
				// Either axis alone is enough. With a slop of 16 px, moving 20 px sideways and 0
				// px down is already a drag.
				if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
					moved = true;
					listener.onTouchEventACTION_ACTION_MOVE();
				}
				break;
			case MotionEvent.ACTION_UP:
				// The click is reported before the release, so a listener sees the click first.
				if (!moved) {
					listener.onTouchEventACTION_ACTION_Click();
				}
				listener.onTouchEventACTION_ACTION_UP();
				break;
			default:
				break;
			}
		}
		// Runs whether or not a listener is set, so paging never depends on the listener.
		return super.dispatchTouchEvent(event);
	}
}
