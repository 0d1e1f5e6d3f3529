/*
 * Builds a member from a JSON object through createFromJSON, which copies five string fields. id
 * and loginName can be set only there; the other three also have setters.
 */
package com.quamerio.base.vo;

import org.json.JSONObject;

/** A member's profile as the app server answers it. */
public class MemberVo {

	private String id;
	private String loginName;
	private String surname;
	private String headPortrait;
	private String background;

	/** The member in a server answer, or null when it names none. */
	public static MemberVo createFromJSON(JSONObject json) {
		// A null object, or a missing or empty id, gives null; for example {"loginName":"a"} gives
		// no member.
		if (json == null || json.optString("id").length() == 0) {
			return null;
		}
		MemberVo vo = new MemberVo();
		// optString turns missing keys into empty strings, so a member made here never returns
		// null from its getters.
		vo.id = json.optString("id");
		vo.loginName = json.optString("loginName");
		vo.surname = json.optString("surname");
		vo.headPortrait = json.optString("headPortrait");
		vo.background = json.optString("background");
		return vo;
	}

	public String getId() {
		return id;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}
}
