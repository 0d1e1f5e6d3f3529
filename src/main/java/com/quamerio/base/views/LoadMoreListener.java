/*
 * Notified when more items should be loaded into a list.
 */
package com.quamerio.base.views;

public interface LoadMoreListener {
	public abstract void onLoadMore();
}
