/*
 * Plain data holder for one recommended branch. Its five string fields are set and read through
 * accessors that keep values as given, null included.
 */
package com.quamerio.shell.home_page.base.lynx3.model;

/** One recommended shop (branch) of the shop home page. */
public class RecommendBranchInfoList {

	private String id;
	private String branchName;
	private String address;
	private String tel;
	/**
	 * The branch's only picture field. It is held as a string, and nothing here loads it.
	 */
	private String pic1;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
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

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
}
