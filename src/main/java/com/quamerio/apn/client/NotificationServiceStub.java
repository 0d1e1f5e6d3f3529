/*
 * A Binder that passes each call from a bound client straight to the one NotificationService it
 * was built with, so state and intent always come from that service.
 */
package com.quamerio.apn.client;

import android.content.Intent;

/** The service's Binder: what a bound client may ask of it. */
final class NotificationServiceStub extends RemoteNotificationServiceStub {

	private final NotificationService service;

	NotificationServiceStub(NotificationService service) {
		this.service = service;
	}

	@Override
	public Intent getIntent() {
		return service.getIntent();
	}

	@Override
	public void connect() {
		service.connect();
	}

	@Override
	public void disconnect() {
		service.disconnect();
	}

	@Override
	public boolean isStarted() {
		return service.isStarted();
	}
}
