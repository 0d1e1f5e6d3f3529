package com.quamerio.shell.tabs.flexi_form.base;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One field of a flexi form: its title over the control that takes its value. */
public abstract class AppsFlexiFormBaseView extends LinearLayout {

	public final String title;

	protected AppsFlexiFormBaseView(Context context, String title) {
		super(context);
		this.title = title;
		setOrientation(VERTICAL);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, 0);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		addView(titleView);
	}

	/** What the field submits. */
	public abstract String getValue();
}
