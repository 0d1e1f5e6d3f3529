package com.quamerio.apn.client;

final class ReconnectionFailureNotifier implements Runnable {

    final XmppConnection connection;
    final InterruptedException exception;
    
    ReconnectionFailureNotifier(XmppConnection connection, InterruptedException exception) {
        this.connection = connection;
        this.exception = exception;
    }

    public final void run() {
        connection.xmpp.getConnectionListener().reconnectionFailed(exception);
    }

}
