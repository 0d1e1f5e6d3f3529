package com.quamerio.base.utilities;

import android.view.View;

/** A tap on a share grid cell: tells the listener which channel it is. */
final class ShareChannelClickListener implements View.OnClickListener {
	final ShareChannelSelectListener listener;
	final int type;

	ShareChannelClickListener(ShareChannelSelectListener listener, int type) {
		this.listener = listener;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		listener.onChannelSelected(type);
	}
}
