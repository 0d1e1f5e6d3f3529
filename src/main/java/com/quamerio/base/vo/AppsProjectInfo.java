/*
 * A lazily built singleton. It reads appID and webAppShortName from ConfigStore and the app name
 * from string resources, then parses the same asset file that AppsDataInfo reads to get
 * projectName and the qrCodes list. A read or parse failure is only logged; projectName may stay
 * empty and the code list may be partly filled. The ConfigStore values and the app name are set
 * before the parse, so they survive such a failure.
 */
package com.quamerio.base.vo;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.config.ConfigStore;
import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.vo.nh.QRCodeinfor;
import com.quamerio.zhaohuochediaoche.R;

/**
 * The app's identity: its id from res/raw/main.properties (appID), its name, and the project's name
 * and store links (qrCodes) from the project config.
 */
public class AppsProjectInfo {

	private static AppsProjectInfo instance;
	public String appID;
	/** The short name of the app's web (hot-update) home page. */
	public String webAppShortName;
	private final String appName;
	private String projectName = "";
	private final List<QRCodeinfor> qrCodeinforList = new ArrayList<QRCodeinfor>();

	private AppsProjectInfo(Context context) {
		appID = ConfigStore.getInstance().getValue("appID", "");
		webAppShortName = ConfigStore.getInstance().getValue("webAppShortName", "");
		appName = context.getString(R.string.app_name);
		try {
			JSONObject config = new JSONObject(AppsDataInfo.readAsset(context, AppsDataInfo.CONFIG));
			// Without a projectName key, the app name stands in for it.
			projectName = config.optString("projectName", appName);
			JSONArray codes = config.optJSONArray("qrCodes");
			for (int i = 0; codes != null && i < codes.length(); i++) {
				JSONObject code = codes.getJSONObject(i);
				// optString turns missing keys into empty strings, so each entry is added even
				// when it is incomplete.
				qrCodeinforList.add(new QRCodeinfor(code.optString("platformStoreCode"), code.optString("qrCodeLinks")));
			}
		} catch (Exception e) {
			AppLog.e("AppsProjectInfo", "config not read: " + e);
		}
	}

	public static synchronized AppsProjectInfo getInstance(Context context) {
		// Synchronized so only one instance is built; later calls ignore their context.
		if (instance == null) {
			instance = new AppsProjectInfo(context.getApplicationContext());
		}
		return instance;
	}

	public String getAppName() {
		return appName;
	}

	public String getProjectName() {
		return projectName;
	}

	/**
	 * Returns the list itself, so a caller's changes show up in the singleton.
	 */
	public List<QRCodeinfor> getQRCodeinforList() {
		return qrCodeinforList;
	}
}
