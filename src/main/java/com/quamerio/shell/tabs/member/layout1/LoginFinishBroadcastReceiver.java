/*
 * Closes the login activity when its broadcast arrives, after first clearing the shared
 * AppUtils.loginShowing flag so that the flag no longer reports the login screen as showing.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quamerio.base.utilities.AppUtils;

final class LoginFinishBroadcastReceiver extends BroadcastReceiver
{
  final MemberLayout1LoginActivity activity;

  LoginFinishBroadcastReceiver(MemberLayout1LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
	  AppUtils.loginShowing = false;
	  this.activity.finish();
  }
}
