/*
 * Handles the reply to the category request for the information view. A non-empty reply is parsed
 * into CategoryVO objects, which replace the view's categories, and then up to two tabs start
 * loading. A failed request is ignored, so the old categories stay as they were.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.CategoryVO;

import org.json.JSONArray;

final class CategoryCallback implements HttpRequestListener {

	CategoryCallback(InfomationView infomationView_t) {
		this.infomationView = infomationView_t;
	}

	final InfomationView infomationView;

	@Override
	public final void httpRequestDidFail(HttpRequest httpRequest, String url) {

	}

	@Override
	public final void httpRequestDidFinish(HttpRequest httpRequest,
			String url, String result) {
		if (!TextUtils.isEmpty(result)) {
			JSONArray categoryArray = AppUtils.subStringToJSONArray(result);
			infomationView.categories = JSON.parseArray(
					categoryArray.toString(), CategoryVO.class);
			// Tab numbers start at 1. One category loads only tab 1, and two or more load tabs 1
			// and 2.
			if (infomationView.categories.size() > 0) {
				infomationView.loadSubCategories(1);// 加载tab1的数据列表
			}
			if (infomationView.categories.size() > 1) {
				infomationView.loadSubCategories(2);// 加载tab2的数据列表
			}
		}
	}
}
