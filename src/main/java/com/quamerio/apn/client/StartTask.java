package com.quamerio.apn.client;

/** The service's first task: registers its receivers and connects. */
final class StartTask implements Runnable {

	private final NotificationService service;

	StartTask(NotificationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.start();
	}
}
