/*
 * Broadcast receiver that only sets the order list fragment's needRefresh flag. It ignores the
 * intent's contents and does not reload anything itself.
 */
package com.quamerio.base.lynx.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderRefreshReceiver extends BroadcastReceiver {
		final LynxProductListLayout1OrderFragment fragment;

		OrderRefreshReceiver(
				LynxProductListLayout1OrderFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			this.fragment.needRefresh = true;
		}
	}
