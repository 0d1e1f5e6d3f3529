/*
 * Broadcast receiver that sets the fragment's isRefreash flag on every broadcast it gets, without
 * checking the action or any extras.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver  extends  BroadcastReceiver{ 
	final MemberLayout1Fragment fragment;
	RefreshReceiver(MemberLayout1Fragment fragment)
	{
		this.fragment=fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.isRefreash=true;
 	}
}
