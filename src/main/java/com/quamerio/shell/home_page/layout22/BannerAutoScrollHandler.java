/*
 * Cycles the layout-22 fragment's banner pages. On message 1 it shows the next page, or page 0
 * after the last image, then reschedules message 1 on fragment.mHandler after 3000 ms.
 */
package com.quamerio.shell.home_page.layout22;

import android.os.Handler;
import android.os.Message;

final class BannerAutoScrollHandler extends Handler {
	final Home_PageLayout22Fragment fragment;
	BannerAutoScrollHandler(Home_PageLayout22Fragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			// With no images nothing moves and nothing is rescheduled, so the loop ends.
			if (fragment.AppsImageViewList != null
					&& fragment.AppsImageViewList.size() > 0) {
				if (fragment.viewPager.getCurrentItem() == fragment.AppsImageViewList.size() - 1) {
					fragment.viewPager.setCurrentItem(0);
				} else {
					int p = fragment.viewPager.getCurrentItem();
					p++;
					fragment.viewPager.setCurrentItem(p);
				}
				fragment.mHandler.sendEmptyMessageDelayed(1, 3000);
			}
			break;
		default:
			break;
		}

	}
}
