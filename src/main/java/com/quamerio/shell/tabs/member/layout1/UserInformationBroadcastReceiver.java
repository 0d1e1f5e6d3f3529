/*
 * Marks the user information fragment for refresh when its broadcast arrives. It only sets
 * needRefresh and leaves the fragment to act on that flag later.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserInformationBroadcastReceiver extends BroadcastReceiver
{
  final MemberLayout1Fragment_UserInformation fragment;

  UserInformationBroadcastReceiver(
		  MemberLayout1Fragment_UserInformation fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.fragment.needRefresh = true;
  }
}
