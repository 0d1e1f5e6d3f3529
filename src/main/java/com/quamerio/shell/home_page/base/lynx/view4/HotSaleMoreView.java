/*
 * Shows every hot seller from the sixth to the end by narrowing HotSaleView's range; because
 * first() is not 0, no title is added.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;

import java.util.List;

/** The hot sellers after the fifth, shown below HotSaleView. */
public final class HotSaleMoreView extends HotSaleView {

	public HotSaleMoreView(Context context, AppsRootFragment rootFragment) {
		super(context, rootFragment);
	}

	@Override
	int first() {
		return 5;
	}

	@Override
	int end(List<ProductList> hotSales) {
		// The range runs to the end of the list; if the list has 5 items or fewer, no rows are
		// shown.
		return hotSales.size();
	}
}
