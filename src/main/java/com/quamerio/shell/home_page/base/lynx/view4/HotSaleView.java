/*
 * Lists hot sellers from the home model as tappable text rows. showUi clears the view, adds a
 * title when the range starts at 0, and adds one row per product from first() up to, not
 * including, end(). Subclasses change the range by overriding those two methods. Each row carries
 * its product in the tag, and onClick opens that product's detail page.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/** The shop home page's hot sellers, the first five: name and price; a tap opens the product. */
public class HotSaleView extends LynxBaseViewLynx3 implements View.OnClickListener {

	public HotSaleView(Context context, AppsRootFragment rootFragment) {
		super(context);
		mRootFragment = rootFragment;
		setOrientation(VERTICAL);
	}

	/** The first hot seller this section shows. */
	int first() {
		return 0;
	}

	/** The hot seller after the last one this section shows. */
	int end(List<ProductList> hotSales) {
		return Math.min(5, hotSales.size());
	}

	@Override
	public void showUi() {
		// Clears earlier rows so calling showUi again does not duplicate them.
		removeAllViews();
		if (homeModel == null) {
			return;
		}
		List<ProductList> hotSales = homeModel.getHotSaleList();
		// Only a range that starts at the beginning gets the heading, so a section that continues
		// the list shows none.
		if (first() == 0) {
			TextView title = new TextView(mContext);
			title.setText(R.string.hot_sale);
			addView(title);
		}
		// 8 dp becomes pixels: at density 2.0 the padding is 16 px on each side.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = first(); i < end(hotSales); i++) {
			ProductList product = hotSales.get(i);
			TextView row = new TextView(mContext);
			row.setPadding(padding, padding, padding, padding);
			row.setText(product.getProductName() + "  ￥" + product.getPrice());
			// The tag is how onClick finds the row's product, so it has to be set on every row.
			row.setTag(product);
			row.setOnClickListener(this);
			addView(row);
		}
	}

	@Override
	public void onClick(View v) {
		ProductList product = (ProductList) v.getTag();
		LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		bundle.putSerializable("customizeTabId", product.getId());
		bundle.putSerializable("mId", product.getId());
		fragment.setArguments(bundle);
		mRootFragment.navigationFragment.pushNext(fragment, true);
	}
}
