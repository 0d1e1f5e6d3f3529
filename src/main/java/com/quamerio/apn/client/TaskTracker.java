package com.quamerio.apn.client;

import android.content.Context;

/** Counts the service's tasks that are queued or running. */
public final class TaskTracker {

	public int count;

	public TaskTracker(Context context, NotificationService service) {
	}

	synchronized void increase() {
		count++;
	}

	synchronized void decrease() {
		count--;
	}
}
