package com.quamerio.shell.tabs.member.layout1;

import android.content.IntentFilter;
import android.os.Bundle;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsProjectInfo;

/** The member login screen that a member tab opens while logged out; it closes once a member logs in. */
public class MemberLayout1LoginActivity extends MemberLayout1Activity {

	LoginFinishBroadcastReceiver finishReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.loginShowing = true;
		finishReceiver = new LoginFinishBroadcastReceiver(this);
		registerReceiver(finishReceiver, new IntentFilter("member" + AppsProjectInfo.getInstance(this).appID));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		AppUtils.loginShowing = false;
		super.onDestroy();
	}
}
