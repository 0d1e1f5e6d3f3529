package com.quamerio.base.vo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the member's forum topics: its number, the total count and its topics. */
public class MyToppicByPage {

	private int current;
	private int count;
	private final ArrayList<MyToppicByPagePageList> mMyToppicByPagePageList = new ArrayList<MyToppicByPagePageList>();

	/** The page in a server answer; null when the answer is a refusal. */
	public static MyToppicByPage createForumToppisByPage(JSONObject json) throws JSONException {
		if (json.optInt("status") != 1) {
			return null;
		}
		MyToppicByPage page = new MyToppicByPage();
		page.current = json.getInt("current");
		page.count = json.getInt("count");
		JSONArray list = json.getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			page.mMyToppicByPagePageList.add(MyToppicByPagePageList.createFromJSON(list.getJSONObject(i)));
		}
		return page;
	}

	public int getCurrent() {
		return current;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<MyToppicByPagePageList> getmMyToppicByPagePageList() {
		return mMyToppicByPagePageList;
	}
}
