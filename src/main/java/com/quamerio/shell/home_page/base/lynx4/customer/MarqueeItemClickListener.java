/*
 * Forwards a click on one marquee item to the marquee view's itemClickListener with the stored
 * index and the view at that index; without a listener nothing happens.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.view.View;

import java.util.List;

final class MarqueeItemClickListener implements View.OnClickListener {
	final UPMarqueeView marqueeView;
	final int index;
	final List itemViews;

	MarqueeItemClickListener(UPMarqueeView marqueeView, int index, List itemViews) {
		this.marqueeView = marqueeView;
		this.index = index;
		this.itemViews = itemViews;
	}

	@Override
	public final void onClick(View view) {
		if (marqueeView.itemClickListener != null) {
			marqueeView.itemClickListener.onItemClick(index, (View) itemViews.get(index));
		}
	}
}
