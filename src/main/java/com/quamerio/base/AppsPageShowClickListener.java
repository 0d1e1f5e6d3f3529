package com.quamerio.base;

import android.view.View;

/** Reports a tap on a page, with its position, to the adapter's listener. */
final class AppsPageShowClickListener implements View.OnClickListener {
	final AppsPageShowAdapter adapter;
	final int position;

	AppsPageShowClickListener(AppsPageShowAdapter adapter, int position) {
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
