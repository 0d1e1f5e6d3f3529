/*
 * Receives a flag together with the motion event of a touch on a container.
 */
package com.quamerio.base.views;

import android.view.MotionEvent;

public abstract interface TouchContainerListener {
	public abstract void contianer(boolean paramBoolean, MotionEvent event);
}
