/*
 * A Serializable holder used both for a single list item and for a whole page, built recursively
 * by createPhotoInfoTabFromJSON. The top object fills current, count and pageInfolist, and each
 * entry of its list is parsed by the same method into a nested SQPageInfo. Parsing fills only id,
 * title, picture1, the two descriptions, URL and the page fields. Address, tel, the coordinates,
 * both flags, the adverts and the child branches come only from setters or from adding to the
 * child list.
 */
package com.quamerio.base.vo;

import com.quamerio.base.vo.nh.Advertisement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a paged list (an information article, a collected shop or post, a merchant branch),
 * or a page of them: the page's number, the count of all items and the items.
 * A list's first item may instead stand for its banner (isFirst), holding the advert branches (or,
 * in the information list, its adverts).
 */
public class SQPageInfo implements Serializable {

	/**
	 * A fixed version id for Java serialization; changing it makes objects serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String briefDescription;
	private String detailDescription;
	private String picture1;
	private String address;
	private String tel;
	/**
	 * The coordinates are kept as the text that was set; nothing here parses them.
	 */
	private String latitude;
	private String longitude;
	private boolean advertisement;
	private boolean first;
	/**
	 * Final and created empty, so it is never null and callers fill it through its getter.
	 */
	private final List<SQPageInfo> childSQBranchesInfors = new ArrayList<SQPageInfo>();
	private String URL;
	/**
	 * Starts empty, but setAdvertisementList replaces it, so it is null only if null is passed in.
	 */
	private List<Advertisement> advertisementList = new ArrayList<Advertisement>();
	/**
	 * current and count come only from parsing, and both are 0 when the key is absent.
	 */
	private int current;
	private int count;
	private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();

	/** A page answer: {"current":n,"count":n,"list":[item, ...]}; an item alone has no list. */
	public static SQPageInfo createPhotoInfoTabFromJSON(JSONObject json) throws JSONException {
		// A null object gives null rather than an empty item.
		if (json == null) {
			return null;
		}
		SQPageInfo info = new SQPageInfo();
		// optString leaves missing keys as empty strings, so parsed items never hold null in these
		// six fields.
		info.id = json.optString("id");
		info.title = json.optString("title");
		info.picture1 = json.optString("picture1");
		info.briefDescription = json.optString("briefDescription");
		info.detailDescription = json.optString("detailDescription");
		info.URL = json.optString("URL");
		// An item has no current or count, so both read 0; only the page object carries them. For
		// {"current":2,"count":35,"list":[{...},{...}]} the result has current 2, count 35 and two
		// entries.
		info.current = json.optInt("current");
		info.count = json.optInt("count");
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			// Each entry goes through this same method, so an entry with its own list gets nested
			// items too. getJSONObject throws JSONException if an entry is not an object, and that
			// ends the whole parse.
			info.pageInfolist.add(createPhotoInfoTabFromJSON(list.getJSONObject(i)));
		}
		return info;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBriefDescription() {
		return briefDescription;
	}

	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}

	public String getDetailDescription() {
		return detailDescription;
	}

	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}

	public String getPicture1() {
		return picture1;
	}

	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public boolean isAdvertisement() {
		return advertisement;
	}

	public void setAdvertisement(boolean advertisement) {
		this.advertisement = advertisement;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		// Only this setter changes the flag; parsing leaves it false.
		this.first = first;
	}

	/** The advert branches of the banner item. */
	public List<SQPageInfo> getChildSQBranchesInfors() {
		return childSQBranchesInfors;
	}

	public List<Advertisement> getAdvertisementList() {
		return advertisementList;
	}

	public void setAdvertisementList(List<Advertisement> advertisementList) {
		this.advertisementList = advertisementList;
	}

	public int getCurrent() {
		return current;
	}

	public int getCount() {
		return count;
	}

	public List<SQPageInfo> getPageInfolist() {
		// For an item rather than a page this is empty, not null, and callers may add to it
		// directly.
		return pageInfolist;
	}
}
