package com.quamerio.shell.home_page.base.lynx.view4;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler{

	final TOPAutoPlayViewpage4 autoPlayView;
	
	AutoPlayHandler(TOPAutoPlayViewpage4 autoPlayView){
		this.autoPlayView = autoPlayView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Moves forward one page, wrapping from the last page to 0, then schedules the next step
		// in 4 seconds. With 4 pages, index 3 goes to 0.
		case 98:
			int index = autoPlayView.viewPager.getCurrentItem();
			if (index >= autoPlayView.pagerAdapter.getCount() - 1) {
				index = 0;
			}else{
				index++;
			}
			autoPlayView.viewPager.setCurrentItem(index);  
			autoPlayView.pageIndicator.setCurrentPage(index);
			autoPlayView.autoPlayHandler.removeMessages(autoPlayView.autoPlayWhat);//先清除消息队列中的
			autoPlayView.autoPlayHandler.sendEmptyMessageDelayed(autoPlayView.autoPlayWhat, 4000);//再发
			break;
		}
	}

}
