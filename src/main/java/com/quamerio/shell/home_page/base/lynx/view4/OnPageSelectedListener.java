/*
 * Single callback receiving the position of the page just selected.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

public interface OnPageSelectedListener {

	void onPageSelected(int position);
}
