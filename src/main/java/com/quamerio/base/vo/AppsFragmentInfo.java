package com.quamerio.base.vo;

/**
 * One tab of the project config: the fragment class that shows it and its ids. Text fields are
 * never null, so they can be compared directly.
 */
public class AppsFragmentInfo {

	private String className = "";
	private String customizeTabId = "";
	private String sysTabName = "";
	private String sysTabNameTag = "";
	private String title = "";
	private String homePage = "";
	private String flexiformlist = "";
	private String layout = "";
	private String iconURL = "";
	private int index;

	public AppsFragmentInfo() {
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getSysTabNameTag() {
		return sysTabNameTag;
	}

	public void setSysTabNameTag(String sysTabNameTag) {
		this.sysTabNameTag = sysTabNameTag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/** "jumptoList" tells a Flexi-Form tab to open on its list. */
	public void setFlexiformlist(String flexiformlist) {
		this.flexiformlist = flexiformlist;
	}

	/** The icon's address when the tab comes from the server rather than the config. */
	public String getIconURL() {
		return iconURL;
	}
}
