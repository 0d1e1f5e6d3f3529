/*
 * Runnable that calls the fragment's direct method with the index captured at construction, so the
 * call can be posted and run later.
 */
package com.quamerio.shell.more.layout2;

final class DirectRunnable implements Runnable {
	final MoreLayout2Fragment fragment;
	final int index;

	DirectRunnable(MoreLayout2Fragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void run() {
		fragment.direct(index);
	}
}
