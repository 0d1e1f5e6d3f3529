/*
 * Handles the page-info list response: the body becomes a JSONObject, then a PhotoInfoTabVO, and
 * its PageInfo list is appended to the TouTiaoView's pageInfoList. After that, the titles and then
 * the marquee views are rebuilt from it.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.text.TextUtils;

import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.PageInfo;
import com.quamerio.base.vo.PhotoInfoTabVO;

import java.util.List;

import org.json.JSONObject;

final class PageInfoListResponseHandler implements HttpRequestListener {
	final TouTiaoView touTiaoView;

	PageInfoListResponseHandler(TouTiaoView touTiaoView) {
		this.touTiaoView = touTiaoView;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest object, String url, String data) {
		if (TextUtils.isEmpty(data))
			return;
		JSONObject pagninfolistjson = AppUtils.subStringToJSONObject(data);
		// A null result means the body could not be read as an object, so the view stays as it
		// was.
		if (pagninfolistjson != null) {
			PhotoInfoTabVO photoinfovo = PhotoInfoTabVO.createFromJSON(pagninfolistjson);
			List<PageInfo> infolist = photoinfovo.getPageInfolist();
			// New items are added after the earlier ones, not in their place. An empty or
			// missing list triggers no refresh.
			if (infolist != null && infolist.size() > 0) {
				touTiaoView.pageInfoList.addAll(infolist);
				touTiaoView.initTitleList();
				touTiaoView.initMarqueeViews();
			}
		}
	}

	@Override
	public final void httpRequestDidFail(HttpRequest object, String data) {
	}
}
