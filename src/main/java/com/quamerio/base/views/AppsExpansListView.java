package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/** A list that grows at its end: a tap on its footer asks the LoadMoreListener for more rows. */
public class AppsExpansListView extends ListView {

	LoadMoreListener loadMoreListener;

	public AppsExpansListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the footer that asks listener for more rows when tapped. */
	protected void addLoadMoreFooter(View footer, LoadMoreListener listener) {
		loadMoreListener = listener;
		footer.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footer, null, false);
	}
}
