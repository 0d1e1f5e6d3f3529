/*
 * Shows the product categories of the home model in a grid of four columns. showUi attaches a new
 * adapter built from the category list. A tap on a category opens the product list for that
 * category code, with the shop tab id when one is found. When there are more than eight
 * categories, a tap on position 7 opens the full category sort screen instead.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quamerio.base.AppsRootFragment;
import com.quamerio.base.lynx.product.LynxProductListLayoutSortFragment;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import com.quamerio.shell.home_page.base.lynx3.adapter.ProductClassAdapter;
import com.quamerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import com.quamerio.shell.home_page.base.lynx3.customize_view.LynxGridView;
import com.quamerio.shell.home_page.base.lynx3.model.ProductClass;

import java.util.List;

/**
 * The shop home page's category icons, four a row: a tap opens the products of that category; with
 * more than eight, the eighth cell opens all the categories.
 */
public final class ProductClassView extends LynxBaseViewLynx3 implements AdapterView.OnItemClickListener {

	private final LynxGridView gridView;
	private ProductClassAdapter adapter;

	public ProductClassView(Context context, AppsRootFragment rootFragment) {
		super(context);
		mRootFragment = rootFragment;
		gridView = new LynxGridView(context);
		gridView.setNumColumns(4);
		gridView.setOnItemClickListener(this);
		// The grid fills the width, and its height is left to its content.
		addView(gridView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void showUi() {
		if (homeModel != null) {
			// Nothing is attached until a model is present; each call builds a fresh adapter from
			// the current list.
			adapter = new ProductClassAdapter(mContext, homeModel.getProductClass());
			gridView.setAdapter(adapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<ProductClass> classes = homeModel.getProductClass();
		// With 10 categories, position 7 opens the full list. With exactly 8, position 7 opens the
		// eighth category like any other.
		if (classes.size() > 8 && position == 7) {
			mRootFragment.navigationFragment.pushNext(new LynxProductListLayoutSortFragment(), true);
		} else if (position < classes.size()) {
			Home_PageBaseLynxProductsListFragment fragment = new Home_PageBaseLynxProductsListFragment();
			Bundle bundle = new Bundle();
			AppsFragmentInfo shop = AppUtils.getLynxProductListFragmentInfo(mContext);
			// When no shop fragment info is found, customizeTabId is stored as null, and the list
			// fragment then leaves it out of its request.
			bundle.putString("customizeTabId", shop == null ? null : shop.getCustomizeTabId());
			bundle.putString("categoryCode", classes.get(position).getCode());
			bundle.putString("smallCategoryName", classes.get(position).getItemName());
			fragment.setArguments(bundle);
			mRootFragment.navigationFragment.pushNext(fragment, true);
		}
	}
}
