/*
 * Handles the answer to an advertisement request for the list fragment. It fills the fragment's
 * advertisements list with up to five entries and keeps them as one header item, marked isFirst,
 * at the head of pageInfos. Success and failure both stop the refresh and load-more indicators
 * first. Both then end by calling the fragment's list methods, initListData or refreshListViewUI.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.base.vo.nh.Advertisement;

import java.util.List;

import org.json.JSONObject;

final class AdvHttpCallback implements HttpRequestListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;
	final boolean refresh;

	AdvHttpCallback(Home_PageLayaoutBaseLynxFragmentIormation fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		fragment.refreshView.stopRefresh();
		fragment.refreshView.stopLoadMore();
		// With no advertisements left from an earlier load, the fragment falls back to its cached
		// ad view.
		if (fragment.advertisements.size() == 0) {
			fragment.DealAdvCacheView();
		}
		// An empty list is loaded from scratch; otherwise the items already present are only
		// redrawn.
		if (fragment.pageInfos.size() == 0) {
			fragment.initListData(false, true);
		} else {
			fragment.refreshListViewUI(false, true);

		}
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		fragment.refreshView.stopRefresh();
		fragment.refreshView.stopLoadMore();
		// An empty body only redraws the list, and control still reaches the initListData call at
		// the end.
		if (ConvertUtils.stringIsEmpty(result)) {
			fragment.refreshListViewUI(true, true);
		} else {
			try {
				JSONObject json = AppUtils.subStringToJSONObject(result);
				SQPageInfo info = SQPageInfo.createPhotoInfoTabFromJSON(json);
				if (info != null) {
					List<SQPageInfo> infos = info.getPageInfolist();
					// Old ads are dropped before copying, and the loop stops at five, so a page of
					// eight items yields ads for items 0 to 4.
					fragment.advertisements.clear();
					for (int i = 0; i < infos.size() && i < 5; i++) {
						SQPageInfo inf = infos.get(i);
						Advertisement adv = new Advertisement();

						adv.setPhotoimage(inf.getPicture1());

						adv.setTitle(inf.getTitle());
						adv.setURL(inf.getURL());
						fragment.advertisements.add(adv);
					}

					// Both values of refresh lead to the same steps: a non-empty ad list replaces
					// the header at index 0 or is pushed in front, and an empty one removes any
					// existing header.
					if (!refresh) {
						if (fragment.advertisements.size() > 0) {

							SQPageInfo tempInfo = new SQPageInfo();
							tempInfo.setFirst(true);
							tempInfo.setAdvertisementList(fragment.advertisements);
							if (fragment.pageInfos.size() > 0
									&& fragment.pageInfos.get(0).isFirst()) {
								fragment.pageInfos.set(0, tempInfo);
							} else {
								fragment.pageInfos.addFirst(tempInfo);
							}
						} else {
							if (fragment.pageInfos.size() > 0
									&& fragment.pageInfos.get(0).isFirst()) {
								fragment.pageInfos.pollFirst();
							}
						}

					} else {
						if (fragment.advertisements.size() > 0) {

							SQPageInfo tempInfo = new SQPageInfo();
							tempInfo.setFirst(true);
							tempInfo.setAdvertisementList(fragment.advertisements);
							if (fragment.pageInfos.size() > 0
									&& fragment.pageInfos.get(0).isFirst()) {
								fragment.pageInfos.set(0, tempInfo);
							} else {
								fragment.pageInfos.addFirst(tempInfo);
							}
						} else {
							if (fragment.pageInfos.size() > 0
									&& fragment.pageInfos.get(0).isFirst()) {
								fragment.pageInfos.pollFirst();
							}
						}

					}

					fragment.adapter.notifyDataSetChanged();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Runs after a parsed answer, an empty body and a parse error alike.
		fragment.initListData(false, true);

	}
}
