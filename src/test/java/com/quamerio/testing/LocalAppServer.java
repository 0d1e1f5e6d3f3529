package com.quamerio.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.config.ConfigStore;
import com.quamerio.base.vo.AppsDataInfo;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Starts the app server's stand-in on a free port and points the app's settings at it. */
public final class LocalAppServer {

	private LocalAppServer() {
	}

	public static AppServer start(Context context) throws Exception {
		AppServer server = new AppServer(0, Paths.get("stubs/appserver/seed.txt"));
		server.start();
		pointAt(server.base(), context);
		return server;
	}

	/** Sets t_host, upload_image_uri, hotUpdate and the config's server to base. */
	public static void pointAt(String base, Context context) throws Exception {
		Properties properties = settings();
		properties.setProperty("t_host", base);
		properties.setProperty("upload_image_uri", base + "/wc_mg/upload_image.action");
		properties.setProperty("hotUpdate", base + "/hotUpdate/index.html?");
		field(AppsDataInfo.class, "server").set(AppsDataInfo.getInstance(context), base);
	}

	/** The app's settings, as read from res/raw/main.properties. */
	public static Properties settings() throws Exception {
		return (Properties) field(ConfigStore.class, "properties").get(ConfigStore.getInstance());
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
		Field field = clazz.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
