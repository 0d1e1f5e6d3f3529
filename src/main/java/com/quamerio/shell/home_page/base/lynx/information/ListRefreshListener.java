/*
 * Pull-to-refresh listener for the list fragment: refresh reloads ad data with true, and load more
 * loads list data, passing true as the first argument only when pageId is empty.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.views.PullRefreshListener;

final class ListRefreshListener implements PullRefreshListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;

	ListRefreshListener(Home_PageLayaoutBaseLynxFragmentIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (ConvertUtils.stringIsEmpty(fragment.pageId)) {
			fragment.initListData(true, false);
		} else {
			fragment.initListData(false, false);
		}

	}

	@Override
	public final void onRefresh() {
		fragment.initAdvData(true);
	}

}
