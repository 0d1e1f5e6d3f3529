package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.shell.home_page.base.lynx4.customer.TOPAutoPlayViewpage5;

/** The auto-playing advertisement banner near the bottom of the shop home page. */
public final class BottomAutoPlayViewpage4 extends TOPAutoPlayViewpage5 {

	public BottomAutoPlayViewpage4(Context context, AppsRootFragment rootFragment) {
		super(context, rootFragment);
	}
}
