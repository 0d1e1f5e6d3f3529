package com.quamerio.shell.home_page.base.lynx4;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final Home_PageLayoutBaseLynxkFragment4 fragment;

	PullRefreshListener(Home_PageLayoutBaseLynxkFragment4 fragment) {
		this.fragment = fragment;
	}

	// 下啦列表
	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		Home_PageLayoutBaseLynxkFragment4.resetPage(fragment);
		fragment.homeModel.releas();
		fragment.hotSaleView.releas();
		fragment.midView.releas();
		fragment.handler.postAtTime(
				new DelayedRefreshTask(this), 500L);

	}

	// 上拉列表
	@Override
	public final void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex++;
		Home_PageLayoutBaseLynxkFragment4.loadProductPage(fragment, fragment.pageIndex);
	}

}
