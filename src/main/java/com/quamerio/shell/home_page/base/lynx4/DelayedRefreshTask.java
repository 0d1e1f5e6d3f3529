/*
 * Runs after the pull-down listener's 500 ms delay and sends message 1001 to the fragment's
 * handler.
 */
package com.quamerio.shell.home_page.base.lynx4;

final class DelayedRefreshTask
  implements Runnable
{
  final PullRefreshListener listener;
  
  DelayedRefreshTask(PullRefreshListener listener)
  {
    this.listener = listener;
  }
  
  public final void run()
  {
    this.listener.fragment.handler.sendEmptyMessage(1001);
  }
}
