/*
 * Runnable that calls the fragment's select method with the index fixed at construction, for
 * posting later.
 */
package com.quamerio.shell.more.layout2;

final class SelectTabRunnable implements Runnable {
	final MoreLayout2Fragment fragment;
	final int index;

	SelectTabRunnable(MoreLayout2Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void run() {
		fragment.select(index);
	}
}
