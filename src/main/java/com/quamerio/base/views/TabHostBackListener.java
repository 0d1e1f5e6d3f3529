/*
 * Notified when a tab host handles a back action.
 */
package com.quamerio.base.views;

public interface TabHostBackListener {
	public abstract void tabHostDidBack();
}
