package com.quamerio.apn.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Follows the network: connects the push link when it is up, disconnects it when it is down. */
public final class ConnectivityReceiver extends BroadcastReceiver {

	private final NotificationService service;

	public ConnectivityReceiver(NotificationService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			service.connect();
		} else {
			service.disconnect();
		}
	}
}
