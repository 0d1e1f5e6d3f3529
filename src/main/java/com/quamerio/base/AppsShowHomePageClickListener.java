package com.quamerio.base;

import android.view.View;

/** Reports a tap on a home banner page, with its position, to the adapter's listener. */
final class AppsShowHomePageClickListener implements View.OnClickListener {
	final AppsShowHomePageAdapter adapter;
	final int position;

	AppsShowHomePageClickListener(AppsShowHomePageAdapter adapter, int position) {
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
