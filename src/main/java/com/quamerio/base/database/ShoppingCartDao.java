/*
 * Reads and writes shopping-cart lines in the shared local database, which the constructor opens
 * once for each DAO instance. insert merges a line into an existing row with the same record id
 * and spec by adding the amounts. update and delete find rows by the id the entity carries, so the
 * entity must first have come through insert or queryAll. queryAll returns every row in id order.
 */
package com.quamerio.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quamerio.base.database.entity.ShoppingCart;

import java.util.ArrayList;

/** The shopping cart's rows in the local database. */
public final class ShoppingCartDao {

	private final SQLiteDatabase db;

	public ShoppingCartDao(Context context) {
		db = AppsDatabaseHelper.open(context);
	}

	/** Adds the line; the same product with the same spec adds its amount to the row there. */
	public void insert(ShoppingCart cart) {
		// IFNULL lets a line without a spec match a stored row without one: both sides compare as
		// the empty string, which the argument also uses for a null discrible.
		Cursor cursor = db.query("shopping_cart", new String[] { "id", "amount" }, "recordId = ? AND IFNULL(discrible, '') = ?",
				new String[] { String.valueOf(cart.getRecordId()), cart.getDiscrible() == null ? "" : cart.getDiscrible() }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				cart.setId(cursor.getLong(0));
				// Example: the row holds 2 and the new line brings 3, so the row is rewritten with
				// 5 and the passed object takes the row's id.
				cart.setAmount(cursor.getInt(1) + cart.getAmount());
				update(cart);
				return;
			}
		} finally {
			cursor.close();
		}
		// With no match, the id that db.insert returns is kept on the entity; that is -1 if the
		// insert failed.
		cart.setId(db.insert("shopping_cart", null, values(cart)));
	}

	public void update(ShoppingCart cart) {
		db.update("shopping_cart", values(cart), "id = ?", new String[] { String.valueOf(cart.getId()) });
	}

	public void delete(ShoppingCart cart) {
		db.delete("shopping_cart", "id = ?", new String[] { String.valueOf(cart.getId()) });
	}

	public ArrayList<ShoppingCart> queryAll() {
		ArrayList<ShoppingCart> carts = new ArrayList<ShoppingCart>();
		// A null column list selects every column, so each column's index is looked up by name.
		Cursor cursor = db.query("shopping_cart", null, null, null, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				ShoppingCart cart = new ShoppingCart();
				cart.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
				cart.setRecordId(cursor.getString(cursor.getColumnIndexOrThrow("recordId")));
				cart.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
				cart.setPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("price")));
				cart.setAmount(cursor.getInt(cursor.getColumnIndexOrThrow("amount")));
				cart.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("imageUrl")));
				cart.setDiscrible(cursor.getString(cursor.getColumnIndexOrThrow("discrible")));
				cart.setBranchId(cursor.getString(cursor.getColumnIndexOrThrow("branchId")));
				cart.setBranchName(cursor.getString(cursor.getColumnIndexOrThrow("branchName")));
				carts.add(cart);
			}
		} finally {
			cursor.close();
		}
		return carts;
	}

	/**
	 * The id is left out, so an insert lets AUTOINCREMENT choose it and an update keeps the row's
	 * id; titleFlag, code, reason and the fees are never stored.
	 */
	private static ContentValues values(ShoppingCart cart) {
		ContentValues values = new ContentValues();
		values.put("recordId", cart.getRecordId());
		values.put("title", cart.getTitle());
		values.put("price", cart.getPrice());
		values.put("amount", cart.getAmount());
		values.put("imageUrl", cart.getImageUrl());
		values.put("discrible", cart.getDiscrible());
		values.put("branchId", cart.getBranchId());
		values.put("branchName", cart.getBranchName());
		return values;
	}
}
