package com.quamerio.shell.home_page.base.lynx4;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final Home_PageLayoutBaseLynxkFragment4New fragment;
  
  PullRefreshListener(Home_PageLayoutBaseLynxkFragment4New fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Pull-down stops the three release() views before the reload is queued; the reload arrives later
   * as message 1001 on the fragment's handler.
   */
  public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    Home_PageLayoutBaseLynxkFragment4New.resetPage(this.fragment);
    this.fragment.titleView.release();
    this.fragment.bottomAutoPlay.release();
    this.fragment.branchAutoPlay.release();
    this.fragment.handler.postDelayed(new DelayedRefreshTask(this), 500L);
  }
  
  public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // The counter is advanced before loading, so each pull-up asks for the next page; nothing here
    // resets it.
    this.fragment.page++;
    Home_PageLayoutBaseLynxkFragment4New.loadProductPage(this.fragment, this.fragment.page);
  }
}
