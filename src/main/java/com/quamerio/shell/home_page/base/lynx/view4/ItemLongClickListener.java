/*
 * Forwards a long press on a product cell to the adapter's item listener, with the cell's root
 * view and the holder's current position.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener{

	final ProductViewHolder holder;
	final ProductAdapter adapter;
	ItemLongClickListener(ProductAdapter adapter, ProductViewHolder holder){
		this.holder = holder;
		this.adapter = adapter;
	}
	
	@Override
	public boolean onLongClick(View v) {
		int position = holder.getPosition();
		if(adapter.listener != null){
			adapter.listener.onItemLongClick(holder.itemView, position);
		}
		// Returning true consumes the long press, so no ordinary click follows it, even when no
		// listener is set.
		return true;
	}

}
