/*
 * Runnable that pops the fragment's navigationFragment back to its root and then selects the tab
 * at the stored index, in that order.
 */
package com.quamerio.shell.home_page.layout20;

final class PopToRootAndSelectTask implements Runnable{
	final Home_PageLayout20Fragment fragment;
	final int index ;
	PopToRootAndSelectTask(Home_PageLayout20Fragment fragment,int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public final void run() {
		fragment.navigationFragment.popToRoot();
		fragment.select(index);
	}
}
