/*
 * Backs a list view with the public list, counting zero while it is null; each row's id is its
 * position.
 */
package com.quamerio.base.tabs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over list; subclasses draw the rows. */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

	public List<T> list;
	public Context context;

	public ListBaseAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end answers null rather than throwing.
		return position < getCount() && position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
