/*
 * Click listener bound to a map fragment. It ignores which view was clicked and holds no state
 * other than the fragment.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.view.View;

final class NaviButtonClickListener implements View.OnClickListener {
	final LynxAbout_MerchantLayout1MapFragment fragment;
	
	NaviButtonClickListener(final LynxAbout_MerchantLayout1MapFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View view) {
		// Any click on the attached view starts navigate.
		fragment.navigate();
	}
}
