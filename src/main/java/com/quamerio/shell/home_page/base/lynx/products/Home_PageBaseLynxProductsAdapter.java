/*
 * Binds the product list of the products fragment to row views, reusing recycled rows. Each row
 * shows the product name, a price or show-name line, and a thumbnail that Glide loads.
 */
package com.quamerio.shell.home_page.base.lynx.products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamerio.base.tabs.adapter.ListBaseAdapter;
import com.quamerio.shell.home_page.base.lynx3.model.ProductList;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/** Rows of a product list: picture, name and price (or the show name when purpose is 2). */
public final class Home_PageBaseLynxProductsAdapter extends ListBaseAdapter<ProductList> {

	public Home_PageBaseLynxProductsAdapter(List<ProductList> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.adapter_lynx_product_list_item, parent, false);
		ProductList product = list.get(position);
		((TextView) row.findViewById(R.id.product_item_name)).setText(product.getProductName());
		((TextView) row.findViewById(R.id.product_item_price))
				.setText(product.getPurpose() == 2 ? product.getShowName() : "¥" + product.getPrice());
		// The placeholder shows until the thumbnail arrives. Glide ties the load to the ImageView,
		// so a recycled row drops its previous request.
		Glide.with(context).load(product.getThumbnail()).placeholder(R.drawable.defuilt_img)
				.into((ImageView) row.findViewById(R.id.product_item_img));
		return row;
	}
}
