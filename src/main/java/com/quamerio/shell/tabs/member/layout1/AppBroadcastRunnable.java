/*
 * Sends a broadcast whose action is "member" followed by the app ID from AppsProjectInfo, using
 * the owning fragment's context whenever the runnable is run.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Intent;

import com.quamerio.base.vo.AppsProjectInfo;

/**
 * 发送带APPid的会员广播
 *
 */
final class AppBroadcastRunnable implements Runnable
{
	final MemberLayout1Fragment fragment;
	AppBroadcastRunnable(MemberLayout1Fragment fragment)
    {
    	this.fragment=fragment;
    }
	@Override
	public void run() {
		// Example: an app ID of 42 gives the action "member42".
		String  action="member"+AppsProjectInfo.getInstance(fragment.mContext).appID;
        fragment.mContext.sendBroadcast(new Intent(action));
	}
}
