/*
 * Runnable that sends a broadcast whose action is "member" followed by the project's app ID, using
 * the register fragment's context.
 */
package com.quamerio.shell.tabs.member.layout1;

import android.content.Intent;

import com.quamerio.base.vo.AppsProjectInfo;

final class SendMemberBroadcastTask implements Runnable
{
  final MemberLayout1Fragment_Register register;

  SendMemberBroadcastTask(MemberLayout1Fragment_Register register)
  {
    this.register = register;
  }

  @Override
  public final void run()
  {
	  String action = "member" + AppsProjectInfo.getInstance(this.register.context).appID;
		this.register.context.sendBroadcast(new Intent(action));
  }
}
