package com.quamerio.base.vo;

import java.io.Serializable;

/** One item of a paged list (an information article, a collected shop or post). */
public class SQPageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String briefDescription;
	private String detailDescription;
	private String picture1;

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
}
