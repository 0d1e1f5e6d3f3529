package com.quamerio.base.views;

/** Told when the user pulls an AppsRefreshListView down to refresh, or asks for more rows. */
public interface RefreshListViewListener {

	void onRefresh();

	void onLoadMore();
}
