/*
 * Runnable that pops the change-password screen off its navigation stack whenever it is run.
 */
package com.quamerio.shell.tabs.member.layout1;

final class PopBackRunnable  implements Runnable {
	 final MemberLayout1Fragment_ChangePassword fragment;
	 PopBackRunnable(MemberLayout1Fragment_ChangePassword fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
