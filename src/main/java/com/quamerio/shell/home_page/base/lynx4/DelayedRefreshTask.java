package com.quamerio.shell.home_page.base.lynx4;

final class DelayedRefreshTask implements Runnable {
	final PullRefreshListener listener;

	DelayedRefreshTask(PullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.fragment.handler
				.sendEmptyMessage(1001);
	}

}
