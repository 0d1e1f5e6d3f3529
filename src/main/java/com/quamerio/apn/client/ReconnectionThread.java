package com.quamerio.apn.client;

import android.os.Handler;
import android.os.Looper;

/**
 * Reconnects the push link: tries again after 10 s, 20 s, ... (at most 5 min apart) until the link
 * is up; when it is stopped while waiting, the connection listener hears that reconnection failed.
 */
final class ReconnectionThread extends Thread {

	final ConnectionManager xmpp;

	ReconnectionThread(ConnectionManager xmpp) {
		this.xmpp = xmpp;
	}

	@Override
	public void run() {
		try {
			for (int attempt = 1; attempt == 1 || !xmpp.link(); attempt++) {
				Thread.sleep(Math.min(attempt * 10, 300) * 1000L);
			}
		} catch (InterruptedException e) {
			new Handler(Looper.getMainLooper()).post(new ReconnectionFailureNotifier(this, e));
		}
	}
}
