package com.quamerio.base.vo;

import android.content.Context;

import com.quamerio.base.utilities.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The project config, read once from assets/projectinfo/projectinfo.json: the app server, the
 * language, the home-page layout, its banner pictures and the tabs in order (the More page last).
 */
public class AppsDataInfo {

	public static final String CONFIG = "projectinfo/projectinfo.json";
	public static String homePageLayout;
	private static AppsDataInfo instance;

	private String server = "";
	private String language = "zh_cn";
	private final List<AppsFragmentInfo> allTabList = new ArrayList<AppsFragmentInfo>();
	private final List<List<String>> allTabIconsListNoMore = new ArrayList<List<String>>();
	private final List<String> homePageBannerList = new ArrayList<String>();

	private AppsDataInfo(Context context) {
		try {
			JSONObject config = new JSONObject(readAsset(context, CONFIG));
			server = config.optString("server", server);
			language = config.optString("language", language);
			homePageLayout = config.optString("homePageLayout");
			JSONArray banners = config.optJSONArray("banners");
			for (int i = 0; banners != null && i < banners.length(); i++) {
				homePageBannerList.add(banners.getString(i));
			}
			JSONArray tabs = config.getJSONArray("tabs");
			for (int i = 0; i < tabs.length(); i++) {
				JSONObject tab = tabs.getJSONObject(i);
				AppsFragmentInfo info = new AppsFragmentInfo();
				info.setClassName(tab.getString("className"));
				info.setSysTabName(tab.optString("sysTabName"));
				info.setSysTabNameTag(tab.optString("sysTabNameTag"));
				info.setCustomizeTabId(tab.optString("customizeTabId"));
				info.setTitle(tab.optString("title"));
				info.setHomePage(tab.optString("homePage"));
				info.setIndex(i);
				allTabList.add(info);
				if (!"More".equals(info.getSysTabName())) {
					List<String> icons = new ArrayList<String>();
					JSONArray icon = tab.optJSONArray("icon");
					for (int j = 0; icon != null && j < icon.length(); j++) {
						icons.add(icon.getString(j));
					}
					allTabIconsListNoMore.add(icons);
				}
			}
		} catch (Exception e) {
			AppLog.e("AppsDataInfo", "config not read: " + e);
		}
	}

	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsDataInfo(context.getApplicationContext());
		}
		return instance;
	}

	static String readAsset(Context context, String path) throws java.io.IOException {
		InputStream in = context.getAssets().open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/** The app server's base address; the pages add "/wc_mg/&lt;action&gt;.action". */
	public String getServer() {
		return server;
	}

	public String getLanguage() {
		return language;
	}

	public List<AppsFragmentInfo> getAllTabList() {
		return allTabList;
	}

	/** Each tab's icon files but the More page's, at the tabs' positions. */
	public List<List<String>> getAllTabIconsListNoMore() {
		return allTabIconsListNoMore;
	}

	/** Picture files of the home banner, under assets/projectinfo/www/images/banner/. */
	public List<String> getHomePageBannerList() {
		return homePageBannerList;
	}
}
