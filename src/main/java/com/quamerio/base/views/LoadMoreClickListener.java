/*
 * Click handler that forwards to the list view's loadMoreListener, doing nothing while none is
 * set.
 */
package com.quamerio.base.views;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
	final AppsExpansListView listView;
	LoadMoreClickListener(AppsExpansListView listView){
		this.listView = listView;
	}
	@Override
	public final void onClick(View v) {
		if(listView.loadMoreListener != null){
			listView.loadMoreListener.onLoadMore();
		}
	}
}
