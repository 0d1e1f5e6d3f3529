package com.quamerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: cached server answers, the shopping cart's rows and the collected
 * (favourite) entries. One helper per process.
 */
final class AppsDatabaseHelper extends SQLiteOpenHelper {

	private static AppsDatabaseHelper instance;
	private static Context instanceContext;

	private AppsDatabaseHelper(Context context) {
		super(context, "apps_local.db", null, 1);
	}

	static synchronized SQLiteDatabase open(Context context) {
		// One helper per application: a new application (as each test has) opens its own file.
		if (instance == null || instanceContext != context.getApplicationContext()) {
			instanceContext = context.getApplicationContext();
			instance = new AppsDatabaseHelper(instanceContext);
		}
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE cache (tableName TEXT, cacheKey TEXT, categoryId TEXT, data TEXT, flag INTEGER)");
		db.execSQL("CREATE TABLE shopping_cart (id INTEGER PRIMARY KEY AUTOINCREMENT, recordId TEXT, title TEXT,"
				+ " price REAL, amount INTEGER, imageUrl TEXT, discrible TEXT, branchId TEXT, branchName TEXT)");
		db.execSQL("CREATE TABLE collect (tabId TEXT, productId TEXT, picture TEXT, title TEXT,"
				+ " briefDescription TEXT, detailDescription TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
