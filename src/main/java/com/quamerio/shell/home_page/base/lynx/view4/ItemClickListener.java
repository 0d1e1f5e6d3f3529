/*
 * Forwards a tap on a product cell to the adapter's item listener, passing the cell's root view
 * and the holder's position at the moment of the tap.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.view.View;

final class ItemClickListener implements View.OnClickListener{

	final ProductAdapter adapter;
	final ProductViewHolder holder;
	ItemClickListener(ProductAdapter adapter, ProductViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		int position = holder.getPosition();
		if(adapter.listener != null){
			adapter.listener.onItemClick(holder.itemView, position);
		}
	}

}
