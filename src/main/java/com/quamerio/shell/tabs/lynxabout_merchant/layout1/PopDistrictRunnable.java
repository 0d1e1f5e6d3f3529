/*
 * Runnable that, when run, calls pop with argument 3 on the district fragment's navigation
 * fragment.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

final class PopDistrictRunnable implements Runnable {
	final LynxAbout_MerchantLayout1DistrictFragment fragment;
	PopDistrictRunnable(final LynxAbout_MerchantLayout1DistrictFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.navigationFragment.pop(3);
	}
}
