package com.quamerio.shell.home_page.layout10;

import com.quamerio.base.AppsMoreFragment;

/** Hands a redirect to the More page once it has been opened. */
final class SendDirectRunnable implements Runnable {
	final Home_PageLayout10Fragment fragment;
	final String dataString;
	final boolean isClick;

	SendDirectRunnable(Home_PageLayout10Fragment fragment, String dataString, boolean isClick) {
		this.fragment = fragment;
		this.dataString = dataString;
		this.isClick = isClick;
	}

	@Override
	public void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(dataString, isClick);
	}
}
