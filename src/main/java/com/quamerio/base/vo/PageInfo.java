/*
 * A news item read by the package-private createFromJSON, which PhotoInfoTabVO calls for each list
 * entry. Its four fields have getters only.
 */
package com.quamerio.base.vo;

/** One news item of a page of tabs_getPhotoInfoTabFromL2ToL1. */
public class PageInfo {

	private String id;
	private String title;
	private String picture1;
	private String briefDescription;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	/**
	 * Missing keys give empty strings. json must not be null, or the first optString call throws.
	 */
	static PageInfo createFromJSON(org.json.JSONObject json) {
		PageInfo info = new PageInfo();
		info.id = json.optString("id");
		info.title = json.optString("title");
		info.picture1 = json.optString("picture1");
		info.briefDescription = json.optString("briefDescription");
		return info;
	}
}
