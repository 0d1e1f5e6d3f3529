package com.quamerio.base;

import android.view.View;

/** Reports a tap on a page, with its position, to the adapter's listener. */
final class AppsShowPageClickListener implements View.OnClickListener {
	final AppsShowPageAdapter adapter;
	final int position;

	AppsShowPageClickListener(AppsShowPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.didClick(v, position);
		}
	}
}
