/*
 * init builds the root fragment in R.id.fragment_content and pushes MemberLayout1Fragment with the
 * member tab id, system tab name and login title in a bundle. back leaves the usual way only when
 * currentIndex is above 1; otherwise it opens a two-button exit dialog.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.AppsRootFragment;
import com.quamerio.zhaohuochediaoche.R;
import com.quamerio.base.views.MultiButtonDialog;

/**
 * Shows the member centre on its own; Back on the member centre asks before leaving.
 */
public class MemberLayout1Activity extends AppsFragmentContainerActivity {

	public MultiButtonDialog exitDialog;

	@Override
	public void init() {
		rootFragment = new AppsRootFragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, false, null);
		Bundle bundle = new Bundle();
		bundle.putString("customizedTabId", "member");
		bundle.putString("sysTabName", "Member");
		bundle.putString("title", getString(R.string.member_login));
		rootFragment.pushNext(MemberLayout1Fragment.class.getName(), false, bundle);
	}

	@Override
	public void back() {
		if (rootFragment.currentIndex > 1) {
			super.back();
			return;
		}
		// A new dialog is made on each Back at the bottom; the field holds the latest one.
		exitDialog = new MultiButtonDialog(this, 2);
		exitDialog.show();
		exitDialog.setDialogMessage(R.string.member_exit_sure);
		exitDialog.setDialogLeftButText(R.string.sure);
		exitDialog.setDialogRightButText(R.string.quit);
		exitDialog.setDialogBtClickinterfaceListen(new MemberLayout1ExitDialogListener(this));
	}
}
