/*
 * Handles the answer to a list page request for the list fragment. It merges the new page into
 * pageInfos and keeps the ad header item, marked isFirst, at index 0. A refresh discards the items
 * already shown, and otherwise the new items are appended after them. Whatever the outcome, the
 * matching refresh or load-more indicator is stopped and the list is redrawn.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.database.CacheDataManager;
import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ListHttpCallback implements HttpRequestListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;
	final boolean refresh;
	final boolean loadMore;

	ListHttpCallback(Home_PageLayaoutBaseLynxFragmentIormation fragment, boolean refresh, boolean loadMore) {
		this.fragment = fragment;
		this.refresh = refresh;
		this.loadMore = loadMore;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		if (refresh) {
			fragment.refreshView.stopRefresh();
		} else {
			fragment.refreshView.stopLoadMore();
		}

		// Cached list data is used only when nothing, or nothing but the ad header, is shown.
		if (fragment.pageInfos.size() == 0
				|| (fragment.pageInfos.size() == 1 && fragment.pageInfos.get(0)
						.isFirst())) {
			fragment.DealListCacheData();
		}

		fragment.refreshListViewUI(false, true);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		if (ConvertUtils.stringIsEmpty(result)) {
			fragment.refreshListViewUI(true, true);
		} else {
			try {
				JSONObject json = AppUtils.subStringToJSONObject(result);
				fragment.pageInfo = SQPageInfo
						.createPhotoInfoTabFromJSON(json);
				if (fragment.pageInfo != null) {
					fragment.currentPage = fragment.pageInfo.getCurrent();

					List<SQPageInfo> listTemp = new ArrayList<SQPageInfo>();
					// Collects the current non-header items; only a header at index 0 is kept
					// below, so one found elsewhere is dropped.
					for (int i = 0; i < fragment.pageInfos.size(); i++) {
						if (!fragment.pageInfos.get(i).isFirst()) {
							listTemp.add(fragment.pageInfos.get(i));
						}
					}

					List<SQPageInfo> infos = fragment.pageInfo
							.getPageInfolist();

					SQPageInfo tempInfo = null;
					if (fragment.pageInfos.size() > 0
							&& fragment.pageInfos.get(0).isFirst()) {
						tempInfo = fragment.pageInfos.get(0);
					}
					// Example: with [ad, a, b] shown and a new page [c, d], load more gives [ad,
					// a, b, c, d] and refresh gives [ad, c, d].
					if (refresh) {
						listTemp.clear();
					}
					fragment.pageInfos.clear();
					if (tempInfo != null) {
						fragment.pageInfos.add(tempInfo);
					}

					AppLog.e("====is null ? ====", String.valueOf(fragment.pageInfos)
							+ " : " + listTemp + " : " + infos);

					fragment.pageInfos.addAll(listTemp);
					fragment.pageInfos.addAll(infos);
					fragment.refreshListViewUI(true, true);

					fragment.adapter.notifyDataSetChanged();
				}

				// The raw body is cached only when both flags are set.
				if (refresh && loadMore) {
					CacheDataManager.defaultManager().saveHasCateGoryID(fragment.context,
							fragment.tabId, fragment.pageKey, result, 1,
							fragment.cacheFlag);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Also reached after an empty body or a parse error.
		if (refresh) {
			fragment.refreshView.stopRefresh();
		} else {
			fragment.refreshView.stopLoadMore();
		}
		fragment.refreshListViewUI(true, true);

	}
}
