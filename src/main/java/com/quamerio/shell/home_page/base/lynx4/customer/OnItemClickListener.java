/*
 * Callback for an item click, given its position and view.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(int position, View item);
}
