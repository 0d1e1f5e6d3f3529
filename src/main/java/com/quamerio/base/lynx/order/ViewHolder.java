/*
 * Holds the row views that OrderDetailListAdapter finds once per inflated row and stores as the
 * row's tag, so recycled rows skip findViewById.
 */
package com.quamerio.base.lynx.order;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
		TextView colorText;
		TextView priceText;
		ImageView productImage;
		TextView quantityText;
		TextView sizeText;
		TextView titleText;
		TextView totalPriceText;
		TextView transportPriceText;
		final OrderDetailListAdapter adapter;

		ViewHolder(
				OrderDetailListAdapter adapter) {
			this.adapter = adapter;
		}
	}
