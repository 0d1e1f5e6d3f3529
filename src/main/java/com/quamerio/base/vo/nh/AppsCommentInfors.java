/*
 * Turns a comment page answer into a list of CommentVO, one per element of its "list" array and in
 * its order; a null answer gives null, not an empty page.
 */
package com.quamerio.base.vo.nh;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A page of comments on one record: {"current":n,"count":n,"list":[comment, ...]}. */
public class AppsCommentInfors {

	private final List<CommentVO> commentList = new ArrayList<CommentVO>();

	public static AppsCommentInfors createFromJSON(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}
		AppsCommentInfors infors = new AppsCommentInfors();
		// Only "list" is read; getJSONArray throws JSONException when it is absent or not an
		// array, and that reaches the caller.
		JSONArray list = json.getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			infors.commentList.add(CommentVO.createFromJSON(list.getJSONObject(i)));
		}
		return infors;
	}

	public List<CommentVO> getCommentList() {
		return commentList;
	}
}
