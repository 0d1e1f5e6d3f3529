/*
 * Handler that cycles the adapter's banner pager. A message with what 1 moves it forward one page
 * and sends itself again 2000 ms later.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {
	final LynxAbout_MerchantLayout1ListViewAdapter adapter;
	BannerHandler(LynxAbout_MerchantLayout1ListViewAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			// 轮播到下一页，末页后回到首页
			if (adapter.bannerList != null && adapter.bannerList.size() > 0) {
				int index = adapter.bannerPager.getCurrentItem();
				// With three banners, index 2 is the last page, so the pager wraps to 0.
				if (index == adapter.bannerList.size() - 1) {
					adapter.bannerPager.setCurrentItem(0);
				} else {
					adapter.bannerPager.setCurrentItem(index + 1);
				}
				// The next step is sent only while banners exist, so a null or empty list ends the
				// loop.
				adapter.bannerHandler.sendEmptyMessageDelayed(1, 2000);
			}
			break;
		}
	}
}
