/*
 * Runnable that hands a stored InterruptedException to the connection listener of the given
 * reconnection thread's XMPP manager, reporting that reconnection failed.
 */
package com.quamerio.apn.client;

final class ReconnectionFailureNotifier implements Runnable {

    final ReconnectionThread reconnection;
    final InterruptedException exception;
    
    ReconnectionFailureNotifier(ReconnectionThread reconnection, InterruptedException exception) {
        this.reconnection = reconnection;
        this.exception = exception;
    }

    public final void run() {
        reconnection.xmpp.getConnectionListener().reconnectionFailed(exception);
    }

}
