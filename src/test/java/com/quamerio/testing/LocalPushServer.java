package com.quamerio.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.config.ConfigStore;
import com.quamerio.apn.client.NotificationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Properties;

import pushserver.PushServer;

/** Starts the push server's stand-in on a free port and points the app's xmppHost/xmppPort at it. */
public final class LocalPushServer {

	private LocalPushServer() {
	}

	public static PushServer start() throws Exception {
		PushServer server = new PushServer(0);
		server.start();
		Field field = ConfigStore.class.getDeclaredField("properties");
		field.setAccessible(true);
		Properties properties = (Properties) field.get(ConfigStore.getInstance());
		properties.setProperty("xmppHost", "127.0.0.1");
		properties.setProperty("xmppPort", String.valueOf(server.port()));
		return server;
	}

	/** Creates and starts the push service that the app asked the system for, as the system does. */
	public static ServiceController<NotificationService> startService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("the app asked for no service", intent);
		return Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
	}
}
