package com.quamerio.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a list of items; subclasses build the rows. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public List<T> list;
	/** The same list under the name some adapters use. */
	public List<T> items;
	public Context context;

	public BaseListAdapter(List<T> list, Context context) {
		this.list = list;
		this.items = list;
		this.context = context;
	}

	/** Shows this list (it may be the one already held). */
	public void setCount(ArrayList<T> array) {
		list = array;
		items = array;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Lets go of the list and the context. */
	public void release() {
		list = null;
		context = null;
	}
}
