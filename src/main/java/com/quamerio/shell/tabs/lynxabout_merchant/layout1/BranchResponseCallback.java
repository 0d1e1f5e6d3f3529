/*
 * Handles the answer to a branch-list request for the fragment. On failure it stops the loading
 * indicators and, for a refresh, clears the list and then shows either cached data for the current
 * filter or the no-network view. On success it may store the raw answer in a cache table keyed by
 * the filter value. It then parses the answer into a SQBrancherVo and rebuilds or extends the
 * fragment's branchList before redrawing. The useCache, cacheMode and refresh flags fixed at
 * construction decide which of these steps run.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.view.View;

import com.quamerio.base.database.CacheDataManager;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.base.vo.nh.SQBrancherVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class  BranchResponseCallback implements HttpRequestListener {
	final LynxAbout_MerchantLayout1Fragment fragment;
	final boolean useCache;
	/**
	 * Only the value 1 makes a successful answer be written to the cache.
	 */
	final int cacheMode;
	/**
	 * When true, a failure empties the list, and a first-page answer clears the list before
	 * filling it.
	 */
	final  boolean refresh;

	BranchResponseCallback(final LynxAbout_MerchantLayout1Fragment fragment,
			final boolean useCache, final int cacheMode, final boolean refresh) {
		super();
		this.fragment = fragment;
		this.useCache = useCache;
		this.cacheMode = cacheMode;
		this.refresh = refresh;
	}

	@Override
	public final void httpRequestDidFail(final HttpRequest httpRequest,
			final String error) {
		// The dialog and both list indicators stop first, whether or not a refresh follows.
		fragment.progressDialog.dismiss();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	
		// A failed load of a further page keeps the rows already shown; only a refresh clears
		// them.
		if (this.refresh) {
			fragment.branchList.clear();
			fragment.listAdapter.notifyDataSetChanged();
			if (this.useCache) {
				// filterType picks the key for the cache lookup: 0 all, 1 category, 2 product, 3
				// province, 4 city, 5 area.
				switch (fragment.filterType) {
				case 0:
					fragment.showAllCache(false);
					break;
				case 1:
					fragment.showCacheById(false, fragment.categoryCode);
					break;
				case 2:
					fragment.showCacheById(false, fragment.productId);
					break;
				case 3:
					fragment.showCacheById(false, fragment.provinceId);
					break;
				case 4:
					fragment.showCacheById(false, fragment.cityId);
					break;
				case 5:
					fragment.showCacheById(false, fragment.area);
					break;
				}

			} else {
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.emptyView.setNotNetShow();
			}

		}

	}

	@Override
	public final void httpRequestDidFinish(final HttpRequest request,
			final String type, final String result) {
		fragment.progressDialog.dismiss();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		// An empty answer leaves the list as it is and shows no failure view.
		if (!ConvertUtils.stringIsEmpty(result)) {
			try {
				// The cache writes below store the full result string, not the trimmed text parsed
				// here.
				JSONObject json = new JSONObject(AppUtils.subString(result));
				switch (fragment.filterType) {
				case 0:
					if (this.useCache) {
						if (this.cacheMode == 1) {
							// Filter 0 uses saveAndClear on the main cache table, while filters 1
							// to 5 use the category table with the filter value as key.
							CacheDataManager.defaultManager().saveAndClear(fragment.context,
									fragment.cacheTableName,
									fragment.fragmentInfo.getCustomizeTabId(),
									result, 1);
						}
					}

					break;
				case 1:
					if (this.useCache) {
						if (this.cacheMode == 1) {
							CacheDataManager.defaultManager().saveHasCateGoryID(fragment.context,
									fragment.categoryCacheTableName,
									fragment.fragmentInfo.getCustomizeTabId(),
									result, 1, fragment.categoryCode);
						}
					}

					break;
				case 2:
					if (this.useCache) {
						if (this.cacheMode == 1) {
							CacheDataManager.defaultManager().saveHasCateGoryID(fragment.context,
									fragment.categoryCacheTableName,
									fragment.fragmentInfo.getCustomizeTabId(),
									result, 1, fragment.productId);
						}
					}

					break;
				case 3:
					if (this.useCache) {
						if (this.cacheMode == 1) {
							CacheDataManager.defaultManager().saveHasCateGoryID(fragment.context,
									fragment.categoryCacheTableName,
									fragment.fragmentInfo.getCustomizeTabId(),
									result, 1, fragment.provinceId);
						}
					}

					break;
				case 4:
					if (this.useCache) {
						if (this.cacheMode == 1) {
							CacheDataManager.defaultManager().saveHasCateGoryID(fragment.context,
									fragment.categoryCacheTableName,
									fragment.fragmentInfo.getCustomizeTabId(),
									result, 1, fragment.cityId);
						}
					}

					break;
				case 5:
					if (this.useCache) {
						if (this.cacheMode == 1) {
							CacheDataManager.defaultManager().saveHasCateGoryID(fragment.context,
									fragment.categoryCacheTableName,
									fragment.fragmentInfo.getCustomizeTabId(),
									result, 1, fragment.area);
						}
					}

					break;
				}
				// A null parse result skips both the list update and the UI refresh.
				SQBrancherVo sqBrancherVo = SQBrancherVo.createFromJSON(json);
				if (sqBrancherVo != null) {
					fragment.brancherVo = sqBrancherVo;
					// currentPage is taken from the server's answer, not from the page that was
					// requested.
					fragment.currentPage = fragment.brancherVo.getCurrent();
					// This runs before the row check, so a refreshed first page with no rows
					// leaves no stale rows behind.
					if (fragment.currentPage == 1 && this.refresh) {
						fragment.branchList.clear();
						fragment.listAdapter.notifyDataSetChanged();
					}

					List<SQPageInfo> list = fragment.brancherVo.getPageInfolist();
					if (list != null && list.size() > 0) {
						// Page one rebuilds the list and groups every advertisement into one
						// leading entry marked first; later pages are appended.
						if (fragment.currentPage == 1) {
							// currentIndex goes back to 0 for the rebuilt list.
							fragment.listAdapter.currentIndex = 0;
							fragment.branchList.clear();
							fragment.listAdapter.notifyDataSetChanged();
							// 广告项合并到列表首位的一个条目中
							SQPageInfo info = new SQPageInfo();
							info.setFirst(true);
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i).isAdvertisement()) {
									info.getChildSQBranchesInfors().add(
											list.get(i));
									// The group entry is inserted once at index 0, on the first
									// advertisement; later ones only join its children. For
									// example, [ad, shop, ad] gives [group(ad, ad), shop], and
									// [shop, ad] gives [group(ad), shop].
									if (fragment.branchList.size() <= 0
											|| !fragment.branchList.get(0).isFirst()) {
										fragment.branchList.add(0, info);
									}

								} else {
									fragment.branchList.add(list.get(i));
								}
							}

						} else {
							// Later pages are appended as they are, advertisements included, with
							// no grouping.
							fragment.branchList.addAll(list);
						}

						// setCount gives the adapter the whole accumulated list.
						fragment.listAdapter.setCount(fragment.branchList);
					}

					// This runs whenever parsing produced a value, even for a page with no rows.
					fragment.refreshListViewUI(true);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// An answer that does not parse is shown as a failed request.
				httpRequestDidFail(request, e.toString());
			}

		}

	}
}
