package com.quamerio.shell.home_page.base.lynx4;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final Home_PageLayoutBaseLynxkFragment4 fragment;

	RefreshHandler(Home_PageLayoutBaseLynxkFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			fragment.loadIndexDetail();
			break;
		default:
			break;
		}
	}
}
