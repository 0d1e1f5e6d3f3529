/*
 * Saves and reads single values in the app's private SharedPreferences files, the type code
 * choosing the typed setter or getter; codes other than 1-4 handle strings.
 */
package com.quamerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in the app's settings files; type 1 int, 2 Boolean, 3 float, 4 long, 5 String. */
public final class ConfigUtils {

	private ConfigUtils() {
	}

	/**
	 * The value must be the boxed class its type names, or the cast throws; commit writes at once,
	 * apply in the background.
	 */
	public static void saveConfig(Context context, String file, String key, Object value, int type, boolean commit) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		switch (type) {
		case 1:
			editor.putInt(key, (Integer) value);
			break;
		case 2:
			editor.putBoolean(key, (Boolean) value);
			break;
		case 3:
			editor.putFloat(key, (Float) value);
			break;
		case 4:
			editor.putLong(key, (Long) value);
			break;
		default:
			// Any other type stores the value's text; a null value clears the key, as setLogin
			// does for memberId.
			editor.putString(key, value == null ? null : String.valueOf(value));
		}
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}

	public static Object readConfig(Context context, String file, String key, Object def, int type) {
		SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		// A null default reads as 0, false, 0f or 0L; for strings it is passed on unchanged.
		switch (type) {
		case 1:
			return preferences.getInt(key, def == null ? 0 : (Integer) def);
		case 2:
			return preferences.getBoolean(key, def != null && (Boolean) def);
		case 3:
			return preferences.getFloat(key, def == null ? 0f : (Float) def);
		case 4:
			return preferences.getLong(key, def == null ? 0L : (Long) def);
		default:
			return preferences.getString(key, (String) def);
		}
	}
}
