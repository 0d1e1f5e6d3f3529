/*
 * Callbacks for the down, move, click and up stages of a touch on a list.
 */
package com.quamerio.base.views;

public interface ListTouchActionListener {
	public abstract void onTouchEventACTION_DOWN();
	public abstract void onTouchEventACTION_ACTION_MOVE();
	public abstract void onTouchEventACTION_ACTION_Click();
	public abstract void onTouchEventACTION_ACTION_UP();
}
