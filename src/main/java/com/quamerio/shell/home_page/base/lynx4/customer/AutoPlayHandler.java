/*
 * Advances the auto-play pager one page per message 98, wrapping from the last page back to the
 * first, and re-arms itself 4000 ms later so the cycle keeps running. The page indicator is moved
 * to the same index as the pager.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler {
	final TOPAutoPlayViewpage5 autoPlayViewpage;

	AutoPlayHandler(TOPAutoPlayViewpage5 autoPlayViewpage) {
		this.autoPlayViewpage = autoPlayViewpage;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 98:
			int current = autoPlayViewpage.viewPager.getCurrentItem();
			if (current >= autoPlayViewpage.adapter.getCount() - 1) {
				current = 0;
			} else {
				current++;
			}
			autoPlayViewpage.viewPager.setCurrentItem(current);
			autoPlayViewpage.pageControl.setCurrentPage(current);
			// Removing any queued autoPlayMessage before sending keeps a single pending tick of
			// that code.
			autoPlayViewpage.handler.removeMessages(autoPlayViewpage.autoPlayMessage);
			autoPlayViewpage.handler.sendEmptyMessageDelayed(autoPlayViewpage.autoPlayMessage, 4000);
			break;
		default:
			break;
		}
	}
}
