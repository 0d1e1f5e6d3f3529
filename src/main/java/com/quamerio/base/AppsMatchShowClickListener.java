package com.quamerio.base;

import android.view.View;

/** Reports a tap on a page's picture, with the page's position, to the adapter's listener. */
final class AppsMatchShowClickListener implements View.OnClickListener {
	final AppsMatchShowViewPageAdapter adapter;
	final int position;

	AppsMatchShowClickListener(AppsMatchShowViewPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.didMatchClick(v, position);
		}
	}
}
