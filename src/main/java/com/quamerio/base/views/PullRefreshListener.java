package com.quamerio.base.views;

/** The same listener of an AppsRefreshListView under the name the information list uses. */
public interface PullRefreshListener extends RefreshListViewListener {
}
