/*
 * A singleton over a private SharedPreferences file holding the push client's string settings.
 * getInstance(Context) must run first, because until then the no-argument getInstance returns
 * null. Writes use apply, so they are saved to disk in the background, while reads see them at
 * once.
 */
package com.quamerio.apn.client;

import android.content.Context;
import android.content.SharedPreferences;

/** The push client's settings and state, kept as attribute-value pairs in the app's preferences. */
public final class AvpStore {

	private static AvpStore instance;
	private final Context context;
	private final SharedPreferences preferences;

	private AvpStore(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("quamerio_avp", Context.MODE_PRIVATE);
	}

	public static synchronized AvpStore getInstance(Context context) {
		// A call with a different application context replaces the instance, and the store always
		// keeps the application context.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AvpStore(context.getApplicationContext());
		}
		return instance;
	}

	/** The store that getInstance(Context) made. */
	public static AvpStore getInstance() {
		return instance;
	}

	public String getAVPValue(String key) {
		return getAVPValue(key, null);
	}

	public String getAVPValue(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putAVPKey(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
