/*
 * Extends ArrayAdapter over tab infos and keeps the context, the list and an optional footer view
 * in fields that subclasses read; it builds no rows of its own.
 */
package com.quamerio.base;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.quamerio.base.vo.AppsFragmentInfo;

import java.util.List;

/** A list adapter over tabs, with an optional footer row view that its subclasses may show. */
public class TabListAdapter extends ArrayAdapter<AppsFragmentInfo> {

	protected final Context context;
	protected final List<AppsFragmentInfo> dataList;
	/**
	 * Null unless the five-argument constructor was used.
	 */
	protected View footer;

	public TabListAdapter(Context context, int resource, int textViewResourceId, List<AppsFragmentInfo> objects) {
		super(context, resource, textViewResourceId, objects);
		this.context = context;
		this.dataList = objects;
	}

	public TabListAdapter(Context context, int resource, int textViewResourceId, List<AppsFragmentInfo> objects,
			View footer) {
		this(context, resource, textViewResourceId, objects);
		this.footer = footer;
	}

	public TabListAdapter(Context context, int resource, List<AppsFragmentInfo> objects) {
		// Passing 0 as the text view id makes ArrayAdapter treat the whole row layout as the
		// TextView.
		this(context, resource, 0, objects);
	}
}
