/*
 * Whatever broadcast reaches it, it only raises the fragment's needRefresh flag; the intent is not
 * read, and no reload is done inside onReceive.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserHomeRefreshReceiver extends BroadcastReceiver {

	final CircleLayout1UserHomeFragment fragment;

	UserHomeRefreshReceiver(CircleLayout1UserHomeFragment circlelayout1userhomefragment)
    {
        fragment = circlelayout1userhomefragment;
    }

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.needRefresh = true;
	}

}
