/*
 * Builds one page of branches from the server's answer. It keeps the page number, turns the total
 * count into a number of pages, and maps each element of "list" to an SQPageInfo.
 */
package com.quamerio.base.vo.nh;

import com.quamerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of merchant branches as the server answers it: the page number, how many there are in all and the branches. */
public class SQBrancherVo {

	private int current;
	private int pages;
	private final List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();

	public static SQBrancherVo createFromJSON(JSONObject json) throws JSONException {
		SQBrancherVo vo = new SQBrancherVo();
		// getInt throws JSONException when "current" is absent, and so does getJSONArray for
		// "list" below.
		vo.current = json.getInt("current");
		// An absent pageSize counts as 10, and max(1, ...) keeps the divisor at 1 or more.
		int pageSize = Math.max(1, json.optInt("pageSize", 10));
		// This is ceiling division: count 25 with pageSize 10 gives (25 + 9) / 10 = 3 pages, and
		// count 0 gives 0.
		vo.pages = (json.optInt("count") + pageSize - 1) / pageSize;
		JSONArray list = json.getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			JSONObject branch = list.getJSONObject(i);
			SQPageInfo info = new SQPageInfo();
			info.setId(branch.optString("id"));
			info.setTitle(branch.optString("title"));
			info.setPicture1(branch.optString("picture1"));
			info.setAddress(branch.optString("address"));
			info.setTel(branch.optString("tel"));
			info.setLatitude(branch.optString("latitude"));
			info.setLongitude(branch.optString("longitude"));
			// Only the exact string "1" marks an advert; an absent key or any other value gives
			// false.
			info.setAdvertisement("1".equals(branch.optString("isAdvertisement")));
			vo.pageInfolist.add(info);
		}
		return vo;
	}

	public int getCurrent() {
		return current;
	}

	public int getPages() {
		return pages;
	}

	public List<SQPageInfo> getPageInfolist() {
		return pageInfolist;
	}
}
