package com.quamerio.base.vo.nh;

import org.json.JSONObject;

/** One comment. */
public class CommentVO {

	private String comment;

	public static CommentVO createFromJSON(JSONObject json) {
		CommentVO vo = new CommentVO();
		vo.comment = json.optString("comment");
		return vo;
	}

	public String getComment() {
		return comment;
	}
}
