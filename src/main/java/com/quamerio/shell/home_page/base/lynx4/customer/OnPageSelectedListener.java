/*
 * Callback told the index of a newly selected page.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

public interface OnPageSelectedListener {
	public void onPageSelected(int index);
}
