package com.quamerio.base.vo;

import android.content.Context;

import com.config.ConfigStore;
import com.quamerio.zhaohuochediaoche.R;

/** The app's identity: its id from res/raw/main.properties (appID) and its name. */
public class AppsProjectInfo {

	private static AppsProjectInfo instance;
	public String appID;
	private final String appName;

	private AppsProjectInfo(Context context) {
		appID = ConfigStore.getInstance().getValue("appID", "");
		appName = context.getString(R.string.app_name);
	}

	public static synchronized AppsProjectInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsProjectInfo(context.getApplicationContext());
		}
		return instance;
	}

	public String getAppName() {
		return appName;
	}
}
