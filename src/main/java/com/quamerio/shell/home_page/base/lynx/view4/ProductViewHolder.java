/*
 * Holds one product cell's image, name and price views, looked up once by id when the cell is
 * inflated, plus the adapter that created it.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.zhaohuochediaoche.R;

final class ProductViewHolder extends RecyclerView.ViewHolder{

	final ProductAdapter adapter;
	ImageView imageView;
	TextView nameText;
	TextView priceText;
	
	public ProductViewHolder(ProductAdapter adapter,View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.imageView = (ImageView) itemView.findViewById(R.id.product_imag);
		this.nameText = (TextView) itemView.findViewById(R.id.product_name);
		this.priceText = (TextView) itemView.findViewById(R.id.product_price);
	}
}
