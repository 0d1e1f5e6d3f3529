package com.quamerio.apn.client;

import android.content.Context;

import java.util.concurrent.Future;

/** Runs the service's tasks one after another on its executor, counted by its TaskTracker. */
public final class TaskSubmitter {

	private final NotificationService service;

	public TaskSubmitter(Context context, NotificationService service) {
		this.service = service;
	}

	/** Queues the task; null once the service has stopped. */
	public Future<?> submit(final Runnable task) {
		if (service.getExecutorService().isShutdown()) {
			return null;
		}
		service.getTaskTracker().increase();
		return service.getExecutorService().submit(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					service.getTaskTracker().decrease();
				}
			}
		});
	}
}
