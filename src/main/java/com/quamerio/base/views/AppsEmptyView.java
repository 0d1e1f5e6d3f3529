package com.quamerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/** Shown in place of an empty list: says there is nothing yet, or that the server was not reached. */
public class AppsEmptyView extends TextView {

	public AppsEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	public void setEmptyShow() {
		setText(R.string.empty_data);
	}

	public void setNotNetShow() {
		setText(R.string.not_net);
	}
}
