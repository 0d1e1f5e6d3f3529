/*
 * Defers a switch inside the layout-22 fragment's moreFragment. run casts it to AppsMoreFragment
 * and calls its sendDirect with the stored tab id and flag.
 */
package com.quamerio.shell.home_page.layout22;

import com.quamerio.base.AppsMoreFragment;

final class MoreFragmentSendTask implements Runnable{
	final Home_PageLayout22Fragment fragment;
	final String tabId;
	final boolean flag;
	MoreFragmentSendTask(Home_PageLayout22Fragment fragment, String tabId,
			boolean flag) {
		super();
		this.fragment = fragment;
		this.tabId = tabId;
		this.flag = flag;
	}

	@Override
	public final void run() {
		((AppsMoreFragment) fragment.moreFragment).sendDirect(
				tabId, flag);
	}
}
