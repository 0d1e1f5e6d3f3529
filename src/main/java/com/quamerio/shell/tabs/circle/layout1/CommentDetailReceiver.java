/*
 * Broadcast receiver that, for any intent delivered to it, only sets needRefresh on the comment
 * detail fragment; it does not read the intent's action or extras.
 */
package com.quamerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CommentDetailReceiver extends BroadcastReceiver {
	final CircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment;

	CommentDetailReceiver(
			CircleLayout1Fragment_tabs_Comment_Detail_layout1 detailFragment) {
		super();
		this.detailFragment = detailFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		detailFragment.needRefresh = true;
	}
}
