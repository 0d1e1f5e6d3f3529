/*
 * Backs a list view with mList: the count is zero while mList is null, an item is fetched by its
 * position, and that position also serves as its id.
 */
package com.quamerio.base.tabs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over mList; subclasses make the rows. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> mList;
	protected Context mContext;

	public BaseListAdapter(List<T> list, Context context) {
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
