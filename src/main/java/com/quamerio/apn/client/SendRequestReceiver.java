package com.quamerio.apn.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Sends a stored message through the push link when the app asks: command SEND_MESSAGE, msgID. */
public final class SendRequestReceiver extends BroadcastReceiver {

	private final NotificationService service;

	public SendRequestReceiver(NotificationService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final long msgID = intent.getLongExtra("msgID", -1);
		if ("SEND_MESSAGE".equals(intent.getStringExtra("command"))) {
			service.getTaskSubmitter().submit(new Runnable() {
				@Override
				public void run() {
					service.getXmppManager().sendMessage(msgID);
				}
			});
		}
	}
}
