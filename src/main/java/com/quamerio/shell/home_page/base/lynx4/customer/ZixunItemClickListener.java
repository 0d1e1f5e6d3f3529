package com.quamerio.shell.home_page.base.lynx4.customer;

import android.view.View;

/**
 * Every item click, at any position, calls jumpToZixun on the home page fragment.
 */
final class ZixunItemClickListener implements OnItemClickListener {
	final TouTiaoView touTiaoView;

	ZixunItemClickListener(TouTiaoView touTiaoView) {
		this.touTiaoView = touTiaoView;
	}

	@Override
	public final void onItemClick(int position, View item) {
		touTiaoView.homePageFragment.jumpToZixun();
	}
}
