/*
 * Loads a properties file once from the classpath into a lazily created singleton and serves
 * values with caller-supplied defaults. For three keys getValue swaps a placeholder marker for a
 * fixed host, so a build that leaves the marker in place still gets a usable address.
 */
package com.config;

import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public final class ConfigStore {
	static ConfigStore instance;
	private Properties properties;
	static String resourcePath =  "/res/raw/main.properties";

	private ConfigStore() {
		properties = loadProperties();
	}

	private Properties loadProperties() {
		Properties properties = new Properties();

		try (InputStream in = this.getClass().getResourceAsStream(resourcePath)) {
			// A missing resource makes load fail on the null stream. The error is logged and the
			// empty Properties object is kept, so every lookup falls back to its default.
			properties.load(in);
		} catch (Exception e) {
			Log.e("xxx",
					"Could not find the properties file.",
					e);
		}

		return properties;
	}

	public static ConfigStore getInstance() {
		if (instance == null) {
			instance = new ConfigStore();
		}
		return instance;
	}

	public final String getValue(String key, String defaultValue) {

		if (properties != null) {
			String value = properties.getProperty(key, defaultValue);
			if (key != null && key.equals("t_host")) {
				if (value != null && value.equals("XvzmappX_SERVERIP")) {
					value = "http://mg.appserver.example";
				}
			} else if (key != null && key.equals("upload_image_uri")) {
				// Here only the marker substring is replaced and the path that follows it is kept;
				// the other two keys require the whole value to match.
				if (value != null && value.indexOf("XvzmappX_SERVERIP") != -1) {
					value = value.replaceAll("XvzmappX_SERVERIP",
							"http://mg.appserver.example/wc_mg");
				}
			} else if (key != null && key.equals("xmppHost")) {
				if (value != null && value.equals("XvzmappX_SERVERXMPPIP")) {
					value = "pn1.appserver.example";
				}
			}
			return value;
		}

		return defaultValue;

	}

}
