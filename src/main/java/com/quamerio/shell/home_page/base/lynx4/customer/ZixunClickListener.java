/*
 * Sends a tap on its view to the home fragment's jumpToZixun, through the information view it was
 * created with.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.view.View;

final class ZixunClickListener implements View.OnClickListener {

	final InfomationView infomationView;

	ZixunClickListener(InfomationView infomationView_t) {
		this.infomationView = infomationView_t;
	}

	@Override
	public final void onClick(View v) {
		infomationView.homeFragment.jumpToZixun();
	}
}
