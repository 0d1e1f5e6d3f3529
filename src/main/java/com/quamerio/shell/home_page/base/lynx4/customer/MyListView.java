package com.quamerio.shell.home_page.base.lynx4.customer;

import android.content.Context;
import android.widget.ListView;

/** A list that measures to the full height of its rows, as it sits inside another list. */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
