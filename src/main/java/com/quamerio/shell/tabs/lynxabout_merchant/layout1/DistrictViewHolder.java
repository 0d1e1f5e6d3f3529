/*
 * Holds the title and selection image views of one district row and is stored as the row view's
 * tag.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.widget.ImageView;
import android.widget.TextView;

final class DistrictViewHolder {
	public TextView titleView;
	ImageView imageView;
	final DistrictListAdapter adapter;
	DistrictViewHolder(final DistrictListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
