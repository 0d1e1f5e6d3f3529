package com.quamerio.apn.client;

import android.content.Intent;

/** Tells the message centre of each new push message: a broadcast ACTION with the message's "id". */
public final class DataChangeListener {

	public static final String ACTION = "com.quamerio.apn.client.NEW_MESSAGE";
	private final NotificationService service;

	public DataChangeListener(NotificationService service) {
		this.service = service;
	}

	void onDataChanged(long id) {
		// a stopped service's listener stays silent
		if (!service.getExecutorService().isShutdown()) {
			service.sendBroadcast(new Intent(ACTION).setPackage(service.getPackageName()).putExtra("id", id));
		}
	}
}
