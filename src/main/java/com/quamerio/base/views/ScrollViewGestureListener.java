/*
 * Keeps the scroll view's verticalScroll flag true only while each scroll step is mostly vertical.
 * Once a step with |dx| greater than |dy| clears the flag, nothing here sets it back. The return
 * value mirrors the flag, and each step's distances are logged.
 */
package com.quamerio.base.views;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final AppsScollView scrollView;
	ScrollViewGestureListener(AppsScollView scrollView){
		this.scrollView = scrollView;
	}
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		Log.i("gdc", "distanceY"+distanceY+"distanceX"+distanceX);
		if(scrollView.verticalScroll){
			if (Math.abs(distanceY) >= Math.abs(distanceX)){
				scrollView.verticalScroll = true;
			}else{
				scrollView.verticalScroll = false;
			}
		}
		return scrollView.verticalScroll;
	};
}
