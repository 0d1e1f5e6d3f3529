package com.quamerio.apn.client;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the push link: every five minutes, while the service runs, it has the service connect, which
 * pings the server and reconnects a link that is lost.
 */
public final class PingUtil implements Runnable {

	static final long INTERVAL = 5 * 60 * 1000;
	private final NotificationService service;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public PingUtil(NotificationService service) {
		this.service = service;
		handler.postDelayed(this, INTERVAL);
	}

	@Override
	public void run() {
		if (!service.getExecutorService().isShutdown()) {
			if (service.isStarted()) {
				service.connect();
			}
			handler.postDelayed(this, INTERVAL);
		}
	}
}
