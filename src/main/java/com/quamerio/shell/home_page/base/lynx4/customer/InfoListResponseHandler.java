/*
 * Turns the information-list response into the picture slots and tab list of an InfomationView.
 * The trimmed body is parsed as an ordered map whose values are JSON arrays of SQPageInfo, and
 * items are gathered in key order. The first six fill pictureInfos and items seven to ten fill
 * tabInfos, then the tab adapter and picture container are refreshed.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quamerio.base.utilities.HttpRequest;
import com.quamerio.base.utilities.HttpRequestListener;
import com.quamerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

final class InfoListResponseHandler implements HttpRequestListener {
	final InfomationView infomationView;

	InfoListResponseHandler(InfomationView infomationView) {
		this.infomationView = infomationView;
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest object, String url, String data) {
		if (TextUtils.isEmpty(data))
			return;
		// Cuts the first 15 characters and the last one; a body shorter than 16 characters throws
		// here.
		String jsonWithOutTree = data.substring(15, data.length() - 1);
		LinkedHashMap<String, Object> map = JSON.parseObject(jsonWithOutTree, new InfoListTypeReference(this));
		Set<String> keys = map.keySet();
		List infolist = new ArrayList();
		for (Object k : keys) {
			String jsonstr = map.get(k).toString();
			infolist.addAll(JSON.parseArray(jsonstr, SQPageInfo.class));
			// The check runs only after a whole array is added, so the list can pass ten: arrays
			// of 4, 4 and 4 stop at 12 items, and the slicing below still takes no more than ten.
			if (infolist.size() >= 10)
				break;
		}
		if (infomationView.pictureInfos != null && infomationView.pictureInfos.size() > 0) {
			infomationView.pictureInfos.clear();
		}
		if (infolist.size() >= 6) {
			infomationView.pictureInfos.addAll(infolist.subList(0, 6));
		} else {
			infomationView.pictureInfos.addAll(infolist);
		}

		if (infomationView.tabInfos != null && infomationView.tabInfos.size() > 0) {
			infomationView.tabInfos.clear();
		}
		// With 8 items, pictures get items 0 to 5 and tabs get 6 and 7; with 6 or fewer, tabs stay
		// empty.
		if (infolist.size() >= 10) {
			infomationView.tabInfos.addAll(infolist.subList(6, 10));
		} else if (infolist.size() > 6) {
			infomationView.tabInfos.addAll(infolist.subList(6, infolist.size()));
		}
		infomationView.tabAdapter.setListInfo(infomationView.tabInfos);
		infomationView.tabAdapter.notifyDataSetChanged();

		if (infomationView.containerLayout != null) {
			InfomationView.bindPictureItems(infomationView, infomationView.containerLayout);
		}

	}

	@Override
	public final void httpRequestDidFail(HttpRequest object, String data) {
	}
}
