package com.quamerio.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a paged list (an information article, a collected shop or post, a merchant branch).
 * A list's first item may instead stand for its banner (isFirst), holding the advert branches.
 */
public class SQPageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String briefDescription;
	private String detailDescription;
	private String picture1;
	private String address;
	private String tel;
	private String latitude;
	private String longitude;
	private boolean advertisement;
	private boolean first;
	private final List<SQPageInfo> childSQBranchesInfors = new ArrayList<SQPageInfo>();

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

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}

	/** The advert branches of the banner item. */
	public List<SQPageInfo> getChildSQBranchesInfors() {
		return childSQBranchesInfors;
	}
}
