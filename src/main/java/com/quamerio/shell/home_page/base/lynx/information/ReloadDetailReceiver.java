/*
 * Reloads the detail fragment's list when a broadcast names this fragment's tab.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReloadDetailReceiver extends BroadcastReceiver {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	ReloadDetailReceiver(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context c, Intent intent) {
		String action = intent.getAction();
		// The expected action is the package name, then " :reloadDetailListData:" with its leading
		// space, then the tab id, so broadcasts for other tabs are ignored.
		String receivedAction = fragment.context.getPackageName()
				+ " :reloadDetailListData:"
				+ fragment.fragmentInfo.getCustomizeTabId();

		if (action.equals(receivedAction)) {
			Home_PageLayaoutBaseLynxFragmentDetailIormation.reloadDetailListData(fragment);
		}

	}
}
