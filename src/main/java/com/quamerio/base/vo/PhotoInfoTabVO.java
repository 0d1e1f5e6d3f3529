/*
 * Parses a page answer's list array into PageInfo items, in order. The list is final and is filled
 * only by createFromJSON.
 */
package com.quamerio.base.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A page of a news tab's items, as tabs_getPhotoInfoTabFromL2ToL1 answers it ("list"). */
public class PhotoInfoTabVO {

	private final List<PageInfo> pageInfolist = new ArrayList<PageInfo>();

	public static PhotoInfoTabVO createFromJSON(JSONObject json) {
		PhotoInfoTabVO vo = new PhotoInfoTabVO();
		// A missing list key, or a value that is not an array, leaves the page empty instead of
		// failing.
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			vo.pageInfolist.add(PageInfo.createFromJSON(list.optJSONObject(i)));
		}
		return vo;
	}

	public List<PageInfo> getPageInfolist() {
		return pageInfolist;
	}
}
