/*
 * Before each draw pass, stores the view's left coordinate under its position in the level-3
 * adapter's map, and returns true so drawing goes on.
 */
package com.quamerio.base.views;

import android.view.View;
import android.view.ViewTreeObserver;

final class LeftPositionListenerLevel3 implements ViewTreeObserver.OnPreDrawListener {
	final ChooseLevel3Adapter adapter;
	final int position;
	final View view;
	LeftPositionListenerLevel3(ChooseLevel3Adapter adapter,int position,View view){
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}
	@Override
	public final boolean onPreDraw() {
		adapter.leftPositions.put(position, view.getLeft());
		return true;
	}

}
