package com.quamerio.shell.home_page.base.lynx3;

import android.content.Context;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.shell.home_page.base.lynx4.customer.TOPAutoPlayViewpage5;

/** An auto-playing advertisement banner among the shop home page's branches. */
public final class BranchAutoPlayViewpage3 extends TOPAutoPlayViewpage5 {

	public BranchAutoPlayViewpage3(Context context, AppsRootFragment rootFragment) {
		super(context, rootFragment);
	}
}
