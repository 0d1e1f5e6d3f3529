/*
 * Click listener holding a fragment reference whose onClick does nothing, whatever view is
 * clicked.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.view.View;

final class EmptyClickListener  implements View.OnClickListener{
	final MemberLayout1Fragment fragment; 
	EmptyClickListener(MemberLayout1Fragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
	}
}
