/*
 * Handles the reply for one tab of the information view, given by tabIndex. Tab 1 fills the
 * horizontal strip, and any other tab adds to the vertical list. That list is kept to at most four
 * items by fetching the next tab while fewer than four are shown. Failed requests and replies with
 * no JSON object change nothing.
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

final class PhotoInfoCallback implements HttpRequestListener {

	final InfomationView infomationView;
	final int tabIndex;

	PhotoInfoCallback(InfomationView infomationView_t, int tabIndex_t) {
		this.infomationView = infomationView_t;
		this.tabIndex = tabIndex_t;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest httpRequest, String url) {

	}

	@Override
	public final void httpRequestDidFinish(HttpRequest httpRequest,
			String url, String result) {
		if (!TextUtils.isEmpty(result)) {
			JSONObject jo = AppUtils.subStringToJSONObject(result);
			if (jo != null) {
				if (1 == tabIndex) {// 横向小扩大图片
					List<PageInfo> infoList = PhotoInfoTabVO.createFromJSON(jo).getPageInfolist();
					if (infoList != null && infoList.size() > 0) {
						// Items are appended, so repeated replies for tab 1 add to the strip
						// rather than replace it.
						infomationView.horizontalInfos.addAll(infoList);
						InfomationView.bindHorizontalItems(infomationView);
					}
				} else { // 列表数据
					List<PageInfo> pageinfolist = PhotoInfoTabVO.createFromJSON(jo).getPageInfolist();
					if (pageinfolist != null && pageinfolist.size() > 0) {
						infomationView.listInfos.addAll(pageinfolist);
						// Example: tab 2 returns 2 items and there are 3 categories, so tab 3 is
						// requested. If tab 3 then brings 3 more, the 5 items are cut to the first
						// 4. A short list is still shown at once, before the next tab arrives.
						if (infomationView.listInfos.size() < 4) {
							// tabIndex counts from 1, so with 3 categories the chain stops after
							// tab 3.
							if (infomationView.categories.size() > tabIndex) {
								infomationView.loadSubCategories(tabIndex + 1);
							}
						} else {
							infomationView.listInfos = infomationView.listInfos.subList(0, 4);
						}
						infomationView.listAdapter.setListInfo(infomationView.listInfos);
						infomationView.listAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
