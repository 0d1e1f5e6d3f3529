/*
 * Runnable posted one second later by the layout-20 activity. run switches the fragment to the
 * stored tab id and position, passing false, and does not pop to root first.
 */
package com.quamerio.shell.home_page.layout20;

final class SendDirectTask implements Runnable{
	final Home_PageLayout20FragmentActivity activity;
	final Home_PageLayout20Fragment fragment;
	final String tabId;
	final int index;
	SendDirectTask(Home_PageLayout20FragmentActivity activity, Home_PageLayout20Fragment fragment,
			String tabId, int index) {
		super();
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabId;
		this.index = index;
	}
	@Override
	public final void run() {
		fragment.sendDirect(tabId, index, false);
	}
}
