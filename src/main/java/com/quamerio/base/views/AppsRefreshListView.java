package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/**
 * A list that refreshes when pulled down from its top, and shows a "load more" footer while more
 * pages remain; both are told to the RefreshListViewListener.
 */
public class AppsRefreshListView extends AppsExpansListView implements LoadMoreListener {

	private static final float PULL_DISTANCE_DP = 60f;
	private RefreshListViewListener listener;
	private final TextView footer;
	private boolean pullRefreshEnable;
	private boolean pullLoadEnable;
	private boolean lastPage;
	private boolean loading;
	private float downY = -1;

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setId(R.id.refresh_list_footer);
		footer.setGravity(Gravity.CENTER);
		footer.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
		footer.setText(R.string.load_more);
		addLoadMoreFooter(footer, this);
		updateFooter();
	}

	public void setRefreshListViewListener(RefreshListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		updateFooter();
	}

	public void setIsLastPage(boolean isLastPage) {
		lastPage = isLastPage;
		updateFooter();
	}

	public void stopRefresh() {
		downY = -1;
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText(R.string.load_more);
	}

	private void updateFooter() {
		footer.setVisibility(pullLoadEnable && !lastPage ? View.VISIBLE : View.GONE);
	}

	/** The footer asks for the next page, once until stopLoadMore. */
	@Override
	public void onLoadMore() {
		if (listener != null && pullLoadEnable && !lastPage && !loading) {
			loading = true;
			footer.setText(R.string.str_loading);
			listener.onLoadMore();
		}
	}

	/** Watches every touch, also those that the rows take, for a pull down from the top. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
			float pulled = (event.getY() - downY) / getResources().getDisplayMetrics().density;
			downY = -1;
			if (pullRefreshEnable && listener != null && pulled > PULL_DISTANCE_DP) {
				listener.onRefresh();
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
