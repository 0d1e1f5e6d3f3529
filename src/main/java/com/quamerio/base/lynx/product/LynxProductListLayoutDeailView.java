package com.quamerio.base.lynx.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/** The spec options of a product as check boxes, one of them checked (checkedPosition). */
public class LynxProductListLayoutDeailView extends GridView {

	final Context context;
	List<String> itemNames = new ArrayList<String>();
	int checkedPosition;
	ItemClickCallback itemClickCallback;

	public LynxProductListLayoutDeailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setAdapter(new DetailChildAdapter(this));
	}

	/** Shows the options, the first one checked; each change is told to callback. */
	public void setItemNames(List<String> names, ItemClickCallback callback) {
		itemNames = names;
		itemClickCallback = callback;
		checkedPosition = 0;
		((DetailChildAdapter) getAdapter()).notifyDataSetChanged();
	}
}
