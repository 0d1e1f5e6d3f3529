package com.quamerio.base.vo.nh;

import com.quamerio.base.vo.MemberVo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One comment: a product's or an article's, or a circle post (a reply to one when parentId is set)
 * with its author under "member". A circle post is a forum topic, whose text is its "content" and
 * whose replies are counted in "replyCount".
 */
public class CommentVO {

	private String id;
	private String parentId;
	private String title;
	private String comment;
	private String pic;
	private String createDate;
	private String latitude;
	private String longitude;
	private String address;
	private int commentNum;
	private MemberVo mMemberVo;

	public static CommentVO createFromJSON(JSONObject json) {
		CommentVO vo = new CommentVO();
		vo.id = json.optString("id");
		vo.parentId = json.optString("parentId");
		vo.title = json.optString("title");
		vo.comment = json.optString("comment", json.optString("content"));
		vo.pic = json.optString("pic");
		vo.createDate = json.optString("createDate");
		vo.latitude = json.optString("latitude");
		vo.longitude = json.optString("longitude");
		vo.address = json.optString("address");
		vo.commentNum = json.optInt("replyCount");
		vo.mMemberVo = MemberVo.createFromJSON(json.optJSONObject("member"));
		return vo;
	}

	/** The records of a list answer's array; an absent array gives an empty list. */
	public static List<CommentVO> createListFromJSON(JSONArray array) {
		List<CommentVO> list = new ArrayList<CommentVO>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(createFromJSON(array.optJSONObject(i)));
		}
		return list;
	}

	/** An item that only carries a member, as the lists' header row. */
	public static CommentVO forMember(MemberVo member) {
		CommentVO vo = new CommentVO();
		vo.mMemberVo = member;
		return vo;
	}

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getTitle() {
		return title;
	}

	public String getComment() {
		return comment;
	}

	public String getPic() {
		return pic;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public MemberVo getmMemberVo() {
		return mMemberVo;
	}
}
