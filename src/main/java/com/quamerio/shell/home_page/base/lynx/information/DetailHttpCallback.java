/*
 * Handles the answer to the detail comment request. Both paths first close the loading dialog. A
 * good answer is parsed into the fragment's commentInfo, the raw body is cached if enabled, and
 * the comment view is redrawn. A failure, an empty body or a parse error falls back to the cached
 * comment view, but only while no commentInfo has been loaded yet.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.text.TextUtils;

import com.quamerio.base.database.CacheDataManager;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.ConfigUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.nh.AppsCommentInfors;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailHttpCallback implements HttpRequestListener {
	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	DetailHttpCallback(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String error) {
		fragment.onCancelLoadingDialog();
		if (fragment.commentInfo == null) {
			fragment.DealCommentCacheView();
		}
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		fragment.onCancelLoadingDialog();

		if (TextUtils.isEmpty(result)) {
			if (fragment.commentInfo == null) {
				fragment.DealCommentCacheView();
			}
		} else {

			try {
				JSONObject json = AppUtils.subStringToJSONObject(result);
				// If parsing throws, commentInfo keeps its previous value and the answer is taken as
				// a failed request: nothing is cached or redrawn.
				fragment.commentInfo = AppsCommentInfors.createFromJSON(json);
			} catch (JSONException e) {
				e.printStackTrace();
				// The URL is passed on as the error text, which the failure path does not read.
				httpRequestDidFail(request, url);
				return;
			}
			if (fragment.commentInfo != null) {
				// Caching stays off unless the OpenCache key in cache.data is set; the body is
				// stored under a key such as 12:home for tab id 12 and pageKey home.
				Boolean isCache = (Boolean) ConfigUtils.readConfig(
						fragment.context, "cache.data", "OpenCache", false,
						2);
				if (isCache) {
					String tabid = fragment.fragmentInfo.getCustomizeTabId();
					CacheDataManager.defaultManager().saveAndClear(fragment.context,
							fragment.cacheId, tabid + ":" + fragment.pageKey,
							result, 1);
				}
				fragment.refreshCommentView();
			}

		}

	}
}
