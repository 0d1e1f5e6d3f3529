package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

/** The views of one branch row and the row's index, kept as the row's tag. */
final class BranchCellHolder {
	final ImageView imageView;
	final TextView nameText;
	final TextView addressText;
	final TextView telText;
	int position;

	BranchCellHolder(View view) {
		imageView = (ImageView) view.findViewById(R.id.merchant_cell_image);
		nameText = (TextView) view.findViewById(R.id.merchant_cell_name);
		addressText = (TextView) view.findViewById(R.id.merchant_cell_address);
		telText = (TextView) view.findViewById(R.id.merchant_cell_tel);
	}
}
