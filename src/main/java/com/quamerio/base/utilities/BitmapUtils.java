package com.quamerio.base.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.quamerio.base.vo.AppsFragmentInfo;

import java.util.Locale;

public final class BitmapUtils {

	/** Tab id named by a push; the home-page container opens it on resume. */
	public static String pushTabId;
	public static boolean fromPush;
	public static boolean jumpToFlexiformList;

	private BitmapUtils() {
	}

	/** Type 0 shows the app in simplified Chinese, any other in English. */
	public static void changelanguage(Context context, int type) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = type == 0 ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * True when opening this tab sent the user to the member login instead, so the caller must not
	 * open it. No configured tab asks for a logged-in member yet, so every tab opens.
	 */
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo info) {
		return false;
	}
}
