/*
 * Calls the service's connect whenever mobile data becomes DATA_CONNECTED. Every other state is
 * ignored, which leaves disconnecting to ConnectivityReceiver.
 */
package com.quamerio.apn.client;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Connects the push link when mobile data comes up. */
public final class PhoneStateMonitor extends PhoneStateListener {

	private final NotificationService service;

	public PhoneStateMonitor(NotificationService service) {
		this.service = service;
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		if (state == TelephonyManager.DATA_CONNECTED) {
			service.connect();
		}
	}
}
