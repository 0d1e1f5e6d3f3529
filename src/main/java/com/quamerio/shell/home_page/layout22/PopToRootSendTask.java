/*
 * Posted by the layout-22 activity after one second. run pops the activity's root fragment back to
 * its root, and only then calls sendDirect on the fragment with the tab id, index and true.
 */
package com.quamerio.shell.home_page.layout22;

final class PopToRootSendTask implements Runnable{
	final Home_PageLayout22FragmentActivity activity;
	final Home_PageLayout22Fragment fragment;
	final String tabId;
	final int index;
	PopToRootSendTask(Home_PageLayout22FragmentActivity activity,
			Home_PageLayout22Fragment fragment, String tabId, int index) {
		super();
		this.activity = activity;
		this.fragment = fragment;
		this.tabId = tabId;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.rootFragment.popToRoot();
		fragment.sendDirect(tabId, index, true);
	}
}
