/*
 * Before each draw pass, stores the view's current left coordinate under its position in the
 * level-2 adapter's map, then returns true so drawing goes on.
 */
package com.quamerio.base.views;

import android.view.View;
import android.view.ViewTreeObserver;

final class LeftPositionListener implements ViewTreeObserver.OnPreDrawListener {
	final ChooseLevel2Adapter adapter;
	final int position;
	final View view;
	LeftPositionListener(ChooseLevel2Adapter adapter,int position,View view){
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
