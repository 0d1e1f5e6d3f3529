package com.quamerio.base.vo;

import android.content.Context;
import android.graphics.Bitmap;

import com.quamerio.base.utilities.BitmapFileUtils;

import com.quamerio.base.utilities.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The project config, read once from assets/projectinfo/projectinfo.json: the app server, the
 * language, the home-page layout and its look, its banner pictures and the tabs in order (the More
 * page last). A home page with a More cell shows the first eight tabs, then More, which leads to
 * the others.
 */
public class AppsDataInfo {

	public static final String CONFIG = "projectinfo/projectinfo.json";
	public static String homePageLayout;
	private static AppsDataInfo instance;

	private static final int TABS_BEFORE_MORE = 8;
	private static final String HOME_IMAGES = "assets/projectinfo/www/images/homepage/";
	private final Context context;
	private String server = "";
	private String language = "zh_cn";
	private final List<AppsFragmentInfo> allTabList = new ArrayList<AppsFragmentInfo>();
	private final List<List<String>> allTabIconsList = new ArrayList<List<String>>();
	private final List<List<String>> allTabIconsListNoMore = new ArrayList<List<String>>();
	private int moreIndex = -1;
	private JSONObject homePage = new JSONObject();
	private final List<String> homePageBannerList = new ArrayList<String>();

	private AppsDataInfo(Context context) {
		this.context = context;
		try {
			JSONObject config = new JSONObject(readAsset(context, CONFIG));
			server = config.optString("server", server);
			language = config.optString("language", language);
			homePageLayout = config.optString("homePageLayout");
			if (config.has("homePage")) {
				homePage = config.getJSONObject("homePage");
			}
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
				List<String> icons = new ArrayList<String>();
				JSONArray icon = tab.optJSONArray("icon");
				for (int j = 0; icon != null && j < icon.length(); j++) {
					icons.add(icon.getString(j));
				}
				allTabIconsList.add(icons);
				info.setIconURL(icons.isEmpty() ? "" : icons.get(0));
				if ("More".equals(info.getSysTabName())) {
					moreIndex = i;
				} else {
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

	/** The first eight tabs, then the More page and the tabs it leads to. */
	public List<AppsFragmentInfo> getAllTabWithMoreList() {
		return withMore(allTabList);
	}

	/** The tabs that the More page leads to: those after the eighth. */
	public List<AppsFragmentInfo> getAllMoreList() {
		List<AppsFragmentInfo> tabs = getAllTabWithMoreList();
		return tabs.subList(Math.min(TABS_BEFORE_MORE + 1, tabs.size()), tabs.size());
	}

	/** Each More-page tab's icon files, in step with getAllMoreList. */
	public List<List<String>> getAllMoreIconsList() {
		List<List<String>> icons = withMore(allTabIconsList);
		return icons.subList(Math.min(TABS_BEFORE_MORE + 1, icons.size()), icons.size());
	}

	/** The cells of a nine-cell home page: the with-More list's first nine. */
	public List<AppsFragmentInfo> getHomePageTabList() {
		List<AppsFragmentInfo> tabs = getAllTabWithMoreList();
		return tabs.subList(0, Math.min(9, tabs.size()));
	}

	/** Each home-page cell's icon files, in step with getHomePageTabList. */
	public List<List<String>> getHomePageTabIconsList() {
		List<List<String>> icons = withMore(allTabIconsList);
		return icons.subList(0, Math.min(9, icons.size()));
	}

	private <T> List<T> withMore(List<T> all) {
		List<T> list = new ArrayList<T>(all);
		if (moreIndex >= 0) {
			T more = list.remove(moreIndex);
			list.add(Math.min(TABS_BEFORE_MORE, list.size()), more);
		}
		return list;
	}

	public Bitmap getHomepageBackground() {
		return homePageImage("background");
	}

	public Bitmap getHomepageLayoutLogo() {
		return homePageImage("logo");
	}

	public Bitmap getHomepageMenuBackground() {
		return homePageImage("menuBackground");
	}

	private Bitmap homePageImage(String key) {
		String file = homePage.optString(key);
		return file.length() == 0 ? null : BitmapFileUtils.getInstance().getBitmap(context, HOME_IMAGES + file);
	}

	public String getHomePageTextColor() {
		return homePage.optString("textColor");
	}

	public boolean isHomePageTextHidden() {
		return homePage.optBoolean("textHidden");
	}

	/** Picture files of the home banner, under assets/projectinfo/www/images/banner/. */
	public List<String> getHomePageBannerList() {
		return homePageBannerList;
	}
	/** The home page's look in the config ("homePage"). */
	public HomePage getHomePage() {
		return new HomePage();
	}

	public final class HomePage {
		/** The search bar's colour, "#rgb" or "#rrggbb", or null when the config names none. */
		public String getSearchBarColor() {
			return homePage.has("searchBarColor") ? homePage.optString("searchBarColor") : null;
		}
	}
}
