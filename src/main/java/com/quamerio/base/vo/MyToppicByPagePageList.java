/*
 * A topic parsed from one JSON object by the package-private createFromJSON, which MyToppicByPage
 * calls for each entry of a page's list. Its fields have getters only.
 */
package com.quamerio.base.vo;

import org.json.JSONObject;

/** One of the member's forum topics in a page of them. */
public class MyToppicByPagePageList {

	private String id;
	private String sectionId;
	private String title;
	private String content;
	private String createDate;
	private String readingTimes;
	private String replyCount;
	private boolean top;

	/**
	 * Package-private, so only code in this package, such as MyToppicByPage, can build topics.
	 */
	static MyToppicByPagePageList createFromJSON(JSONObject json) {
		MyToppicByPagePageList topic = new MyToppicByPagePageList();
		topic.id = json.optString("id");
		topic.sectionId = json.optString("sectionId");
		topic.title = json.optString("title");
		topic.content = json.optString("content");
		topic.createDate = json.optString("createDate");
		// The counts stay strings, and a missing key gives "0" rather than an empty string.
		topic.readingTimes = json.optString("readingTimes", "0");
		topic.replyCount = json.optString("replyCount", "0");
		// A missing value reads as false.
		topic.top = json.optBoolean("top");
		return topic;
	}

	public String getId() {
		return id;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getReadingTimes() {
		return readingTimes;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public boolean getTop() {
		return top;
	}
}
