/*
 * A SQLite helper for the push message table, kept as one instance per application context.
 * addMessage writes the new row id back into the AppMessage and then tells each listener.
 * getMessage turns one row back into an AppMessage by column position. updateMessage and
 * deleteMessage find rows by that id.
 */
package com.quamerio.apn.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The push messages, incoming and outgoing, in the app's database; each new one is told to the listeners. */
public final class DataStore extends SQLiteOpenHelper {

	static DataStore instance;
	private final Context context;
	/**
	 * Copy-on-write, so a listener can be added while addMessage is looping over the list on
	 * another thread.
	 */
	private final List<DataChangeListener> listeners = new CopyOnWriteArrayList<>();

	private DataStore(Context context) {
		super(context, "quamerio_push.db", null, 1);
		this.context = context;
	}

	public static synchronized DataStore getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DataStore(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order fixes the cursor indexes that getMessage reads: 0 is id, 1 is
		// incoming, and so on up to 9 for send_date.
		db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, incoming INTEGER, title TEXT, body TEXT,"
				+ " mkey TEXT, status INTEGER, attachment_link TEXT, attachment_local_link TEXT, read INTEGER, send_date INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addDataChangeListener(DataChangeListener listener) {
		listeners.add(listener);
	}

	/** Stores a new message, which gets its id, and tells the listeners. */
	public long addMessage(AppMessage message) {
		// insert returns -1 when it fails, and the listeners are then told -1 as the id.
		message.id = getWritableDatabase().insert("message", null, values(message));
		for (DataChangeListener listener : listeners) {
			listener.onDataChanged(message.id);
		}
		return message.id;
	}

	/** The message with this id, or null. */
	public AppMessage getMessage(long id) {
		try (Cursor cursor = getReadableDatabase().query("message", null, "id = ?",
				new String[] { String.valueOf(id) }, null, null, null)) {
			// An id with no row, for example one already deleted, gives null.
			if (!cursor.moveToFirst()) {
				return null;
			}
			// Booleans are stored as 1 or 0, so a row whose incoming column is 1 becomes an
			// incoming message.
			AppMessage message = new AppMessage(cursor.getInt(1) == 1, cursor.getString(2), cursor.getString(3));
			message.id = cursor.getLong(0);
			message.mKey = cursor.getString(4);
			message.status = cursor.getInt(5);
			message.attachmentLink = cursor.getString(6);
			message.attachmentLocalLink = cursor.getString(7);
			message.read = cursor.getInt(8) == 1;
			message.sendDate = cursor.getLong(9);
			return message;
		}
	}

	/** All messages, oldest first. */
	public List<AppMessage> getMessages() {
		List<AppMessage> messages = new ArrayList<>();
		// Only the ids are queried, sorted by the autoincrement id, which is insertion order. Each
		// row is then loaded in full through getMessage.
		try (Cursor cursor = getReadableDatabase().query("message", new String[] { "id" }, null, null, null, null, "id")) {
			while (cursor.moveToNext()) {
				messages.add(getMessage(cursor.getLong(0)));
			}
		}
		return messages;
	}

	public void updateMessage(AppMessage message) {
		// Every column except id is rewritten from the object, so it should come from getMessage
		// before one field is changed, as sendMessage does.
		getWritableDatabase().update("message", values(message), "id = ?", new String[] { String.valueOf(message.id) });
	}

	public void deleteMessage(long id) {
		getWritableDatabase().delete("message", "id = ?", new String[] { String.valueOf(id) });
	}

	private static ContentValues values(AppMessage message) {
		ContentValues values = new ContentValues();
		values.put("incoming", message.incoming ? 1 : 0);
		values.put("title", message.title);
		values.put("body", message.body);
		values.put("mkey", message.mKey);
		values.put("status", message.status);
		values.put("attachment_link", message.attachmentLink);
		values.put("attachment_local_link", message.attachmentLocalLink);
		values.put("read", message.read ? 1 : 0);
		values.put("send_date", message.sendDate);
		return values;
	}
}
