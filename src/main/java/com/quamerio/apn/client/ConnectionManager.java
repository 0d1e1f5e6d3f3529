package com.quamerio.apn.client;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.jxmpp.jid.parts.Localpart;

import java.util.Locale;
import java.util.UUID;

/**
 * The push client's XMPP link (Smack): signs the device's account up and in at XMPP_HOST:XMPP_PORT,
 * stores each pushed notification and hands it on as the broadcast that NotificationReceiver
 * handles, sends the app's messages, and after a lost link reconnects through ReconnectionThread. Once
 * signed in, it has DeviceInfoReporter tell the app server of the device.
 */
public final class ConnectionManager implements ConnectionListener, StanzaListener {

	/** Namespace of the pushed <notification> element (id, apiKey, title, message, uri, tabID). */
	static final String NS = "quamerio:push";
	private static final String LOGTAG = LogUtil.makeLogTag(ConnectionManager.class);

	private final NotificationService service;
	private final AvpStore avp = AvpStore.getInstance();
	private XMPPTCPConnection connection;
	private ReconnectionThread reconnection;
	private final DeviceInfoReporter deviceInfo;

	ConnectionManager(NotificationService service) {
		this.service = service;
		deviceInfo = new DeviceInfoReporter(service.getApplicationContext());
		// The account is named before the service registers its receivers for it: the device id
		if (TextUtils.isEmpty(avp.getAVPValue("XMPP_USERNAME"))) {
			avp.putAVPKey("XMPP_USERNAME", avp.getAVPValue("DEVICE_ID").toLowerCase(Locale.ROOT));
			avp.putAVPKey("XMPP_PASSWORD", UUID.randomUUID().toString().replace("-", ""));
		}
	}

	public ConnectionListener getConnectionListener() {
		return this;
	}

	/** Brings the link up; while the server can't be reached, ReconnectionThread tries again. */
	public synchronized void connect() {
		if (!link() && (reconnection == null || !reconnection.isAlive())) {
			reconnection = new ReconnectionThread(this);
			reconnection.start();
		}
	}

	public synchronized void disconnect() {
		if (reconnection != null) {
			reconnection.interrupt();
		}
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	/** True when the link is up: a signed-in link that answers a ping, or a new one. */
	synchronized boolean link() {
		try {
			if (connection != null && connection.isAuthenticated() && PingManager.getInstanceFor(connection).pingMyServer()) {
				return true;
			}
			if (connection != null) {
				connection.disconnect();
			}
			String host = avp.getAVPValue("XMPP_HOST");
			connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder().setXmppDomain(host).setHost(host)
					.setPort(Integer.parseInt(avp.getAVPValue("XMPP_PORT"))).build());
			connection.addConnectionListener(this);
			connection.addSyncStanzaListener(this, new StanzaExtensionFilter("notification", NS));
			connection.connect();
			String user = avp.getAVPValue("XMPP_USERNAME");
			String password = avp.getAVPValue("XMPP_PASSWORD");
			AccountManager accounts = AccountManager.getInstance(connection);
			accounts.sensitiveOperationOverInsecureConnection(true);
			try {
				accounts.createAccount(Localpart.from(user), password);
			} catch (XMPPException.XMPPErrorException e) {
				// signed up before
			}
			connection.login(user, password);
			deviceInfo.start();
			return true;
		} catch (Exception e) {
			Log.e(LOGTAG, "connect: " + e);
			return false;
		}
	}

	/** Stores a pushed notification and hands it to NotificationReceiver. */
	@Override
	public void processStanza(Stanza stanza) {
		StandardExtensionElement notification = (StandardExtensionElement) stanza.getExtension("notification", NS);
		AppMessage message = new AppMessage(true, text(notification, "title"), text(notification, "message"));
		message.mKey = text(notification, "id");
		message.attachmentLink = text(notification, "uri");
		DataStore.getInstance(service).addMessage(message);
		Intent intent = new Intent(avp.getAVPValue("XMPP_USERNAME")).setPackage(service.getPackageName());
		intent.putExtra("NOTIFICATION_ID", message.mKey);
		intent.putExtra("NOTIFICATION_API_KEY", text(notification, "apiKey"));
		intent.putExtra("NOTIFICATION_TITLE", message.title);
		intent.putExtra("NOTIFICATION_MESSAGE", message.body);
		intent.putExtra("NOTIFICATION_URI", message.attachmentLink);
		intent.putExtra("tabID", text(notification, "tabID"));
		service.sendBroadcast(intent);
	}

	private static String text(StandardExtensionElement element, String name) {
		StandardExtensionElement child = element.getFirstElement(name);
		return child == null || TextUtils.isEmpty(child.getText()) ? null : child.getText();
	}

	/** Sends the stored message msgID to the server; it is then sent (status 1) or failed (3). */
	public void sendMessage(long msgID) {
		DataStore store = DataStore.getInstance(service);
		AppMessage message = store.getMessage(msgID);
		if (message != null) {
			try {
				Message stanza = new Message(connection.getXMPPServiceDomain(), message.body);
				stanza.setSubject(message.title);
				connection.sendStanza(stanza);
				message.status = 1;
			} catch (Exception e) {
				Log.e(LOGTAG, "send: " + e);
				message.status = 3;
			}
			store.updateMessage(message);
		}
	}

	@Override
	public void connected(XMPPConnection connection) {
	}

	@Override
	public void authenticated(XMPPConnection connection, boolean resumed) {
		Log.d(LOGTAG, "signed in as " + connection.getUser());
	}

	@Override
	public void connectionClosed() {
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		Log.d(LOGTAG, "link lost: " + e);
		service.connect();
	}

	@Override
	public void reconnectionSuccessful() {
	}

	@Override
	public void reconnectingIn(int seconds) {
	}

	@Override
	public void reconnectionFailed(Exception e) {
		Log.d(LOGTAG, "reconnection stopped: " + e);
	}
}
