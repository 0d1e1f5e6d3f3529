/*
 * Moves the information pager to the next image on each message 1, wrapping to the first after the
 * last, and schedules the next step 3000 ms later.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
	final InfomationView infomationView;

	AutoScrollHandler(InfomationView infomationView) {
		this.infomationView = infomationView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With no images this branch sends no next message, so the loop stops here.
			if (infomationView.imageViews == null || infomationView.imageViews.size() <= 0)
				break;
			int i = infomationView.viewPager.getCurrentItem();
			if (i == infomationView.imageViews.size() - 1) {
				infomationView.viewPager.setCurrentItem(0);
			} else {
				i++;
				infomationView.viewPager.setCurrentItem(i);
			}
			infomationView.handler.sendEmptyMessageDelayed(1, 3000);
		}
	}
}
