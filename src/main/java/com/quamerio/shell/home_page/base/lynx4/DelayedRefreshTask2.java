package com.quamerio.shell.home_page.base.lynx4;

final class DelayedRefreshTask2
  implements Runnable
{
  final PullRefreshListener2 listener;
  
  DelayedRefreshTask2(PullRefreshListener2 paramPullRefreshListener2)
  {
    this.listener = paramPullRefreshListener2;
  }
  
  /**
   * Hands the reload back to the fragment's handler as message 1001.
   */
  public final void run()
  {
    this.listener.fragment.handler.sendEmptyMessage(1001);
  }
}
