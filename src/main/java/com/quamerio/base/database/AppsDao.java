package com.quamerio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The collected (favourite) entries of each tab, stored locally: a product, a shop, a post or a
 * piece of news, keyed by its tab id and productId, with its picture, title and descriptions.
 */
public final class AppsDao {

	private static final AppsDao dao = new AppsDao();
	private static final String[] COLUMNS = { "tabId", "productId", "picture", "title", "briefDescription",
			"detailDescription" };

	private AppsDao() {
	}

	public static AppsDao defaultDao() {
		return dao;
	}

	/** Collects the entry; one already collected under the same tab and id is replaced. */
	public void addEntry(Context context, Map<String, String> entry) {
		deleteEntry(context, entry);
		ContentValues values = new ContentValues();
		for (String column : COLUMNS) {
			values.put(column, entry.get(column));
		}
		AppsDatabaseHelper.open(context).insert("collect", null, values);
	}

	/** Removes the entry with the map's tabId and productId. */
	public void deleteEntry(Context context, Map<String, String> entry) {
		AppsDatabaseHelper.open(context).delete("collect", "tabId = ? AND productId = ?",
				new String[] { String.valueOf(entry.get("tabId")), String.valueOf(entry.get("productId")) });
	}

	/** The entries collected under tabId, oldest first, each a map of the columns. */
	public ArrayList<HashMap<String, String>> getEntryList(Context context, String tabId) {
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = AppsDatabaseHelper.open(context);
		Cursor cursor = db.query("collect", COLUMNS, "tabId = ?", new String[] { String.valueOf(tabId) }, null, null,
				"rowid");
		try {
			while (cursor.moveToNext()) {
				HashMap<String, String> entry = new HashMap<String, String>();
				for (int i = 0; i < COLUMNS.length; i++) {
					entry.put(COLUMNS[i], cursor.getString(i));
				}
				entries.add(entry);
			}
		} finally {
			cursor.close();
		}
		return entries;
	}
}
