/*
 * Holds three booleans, each with a getter and a setter. Only iosOnekeyHidden starts true; the
 * other two default to false.
 */
package com.quamerio.base.vo;

/** The app's switches that the shop home page's answer carries under "appInfo". */
public class AppInfo {

	/**
	 * Starts true and stays true until setIosOnekeyHidden changes it.
	 */
	private boolean iosOnekeyHidden = true;
	private boolean moreButtonHidden;
	private boolean shangJiaEd;

	public boolean isIosOnekeyHidden() {
		return iosOnekeyHidden;
	}

	public void setIosOnekeyHidden(boolean iosOnekeyHidden) {
		this.iosOnekeyHidden = iosOnekeyHidden;
	}

	public boolean isMoreButtonHidden() {
		return moreButtonHidden;
	}

	public void setMoreButtonHidden(boolean moreButtonHidden) {
		this.moreButtonHidden = moreButtonHidden;
	}

	public boolean isShangJiaEd() {
		return shangJiaEd;
	}

	public void setShangJiaEd(boolean shangJiaEd) {
		this.shangJiaEd = shangJiaEd;
	}
}
