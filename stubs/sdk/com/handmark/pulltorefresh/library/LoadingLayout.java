/* Stand-in (see PullToRefreshBase): the header or footer line of a pull-to-refresh view. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LoadingLayout extends TextView {

	LoadingLayout(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		setVisibility(View.GONE);
	}

	void pull() {
		setText("松开刷新");
		setVisibility(View.VISIBLE);
	}

	/** Shows that a refresh is running. */
	public final void refreshing() {
		setText("正在加载...");
		setVisibility(View.VISIBLE);
	}
}
