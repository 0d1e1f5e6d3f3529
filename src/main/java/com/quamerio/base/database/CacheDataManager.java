package com.quamerio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Keeps the raw answers of server calls in the local database, by table (a page's cache name or
 * url) and key (tab id, often joined with a page key), optionally under a category id.
 */
public final class CacheDataManager {

	private static final CacheDataManager manager = new CacheDataManager();

	private CacheDataManager() {
	}

	public static CacheDataManager defaultManager() {
		return manager;
	}

	/** Replaces what table holds under key with data. */
	public void saveAndClear(Context context, String table, String key, String data, int flag) {
		SQLiteDatabase db = AppsDatabaseHelper.open(context);
		db.delete("cache", "tableName = ? AND cacheKey = ?", new String[] { table, key });
		insert(db, table, key, null, data, flag);
	}

	/** Replaces what table holds under key and categoryId with data. */
	public void saveHasCateGoryID(Context context, String table, String key, String data, int flag, Object categoryId) {
		SQLiteDatabase db = AppsDatabaseHelper.open(context);
		String category = String.valueOf(categoryId);
		db.delete("cache", "tableName = ? AND cacheKey = ? AND categoryId = ?", new String[] { table, key, category });
		insert(db, table, key, category, data, flag);
	}

	/** What table holds under key, or null. */
	public String getCache(Context context, String table, String key) {
		return query(context, "tableName = ? AND cacheKey = ?", new String[] { table, key });
	}

	/** What table holds under key and categoryId, or null. */
	public String getCacheHasCateGoryID(Context context, String table, String key, Object categoryId) {
		return query(context, "tableName = ? AND cacheKey = ? AND categoryId = ?",
				new String[] { table, key, String.valueOf(categoryId) });
	}

	private static String query(Context context, String where, String[] args) {
		Cursor cursor = AppsDatabaseHelper.open(context).query("cache", new String[] { "data" }, where, args, null,
				null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private static void insert(SQLiteDatabase db, String table, String key, String categoryId, String data, int flag) {
		ContentValues values = new ContentValues();
		values.put("tableName", table);
		values.put("cacheKey", key);
		values.put("categoryId", categoryId);
		values.put("data", data);
		values.put("flag", flag);
		db.insert("cache", null, values);
	}
}
