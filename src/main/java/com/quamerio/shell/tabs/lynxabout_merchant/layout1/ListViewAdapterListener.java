/*
 * Lets the owner react to clicks on a LynxAbout_MerchantLayout1ListViewAdapter row, receiving the
 * adapter itself with the index.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

public interface ListViewAdapterListener {
	void sqAbout_MerchantLayout1ListViewAdapterDidClick(
			LynxAbout_MerchantLayout1ListViewAdapter adapter, int num); // 点击触发回调，传入点击Item序号
}
