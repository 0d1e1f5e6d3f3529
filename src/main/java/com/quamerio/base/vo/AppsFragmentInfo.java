package com.quamerio.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the project config: the fragment class that shows it and its ids. Text fields are
 * never null, so they can be compared directly.
 */
public class AppsFragmentInfo implements Parcelable {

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

	/** The icon: the config's first icon file, or its address when the tab comes from the server. */
	public String getIconURL() {
		return iconURL;
	}
	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	/** Tabs travel in intents, e.g. the home page's list of the other tabs. */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeStringArray(new String[] { className, customizeTabId, sysTabName, sysTabNameTag, title, homePage,
				flexiformlist, layout, iconURL });
		out.writeInt(index);
	}

	public static final Parcelable.Creator<AppsFragmentInfo> CREATOR = new Parcelable.Creator<AppsFragmentInfo>() {
		@Override
		public AppsFragmentInfo createFromParcel(Parcel in) {
			String[] fields = in.createStringArray();
			AppsFragmentInfo info = new AppsFragmentInfo();
			info.className = fields[0];
			info.customizeTabId = fields[1];
			info.sysTabName = fields[2];
			info.sysTabNameTag = fields[3];
			info.title = fields[4];
			info.homePage = fields[5];
			info.flexiformlist = fields[6];
			info.layout = fields[7];
			info.iconURL = fields[8];
			info.index = in.readInt();
			return info;
		}

		@Override
		public AppsFragmentInfo[] newArray(int size) {
			return new AppsFragmentInfo[size];
		}
	};
}
