package com.quamerio.base.tabs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over list; its context is read by the rows' listeners. */
public abstract class AppsBaseListAdapter<T> extends BaseAdapter {

	protected List<T> list;
	public Context context;

	public AppsBaseListAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
