package com.quamerio.base.utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.base.vo.AppsProjectInfo;
import com.quamerio.shell.tabs.member.layout1.MemberLayout1LoginActivity;
import com.quamerio.zhaohuochediaoche.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class AppUtils {

	/** Tab id named by a push; the home-page container opens it on resume. */
	public static String pushTabId;
	public static boolean fromPush;
	public static boolean jumpToFlexiformList;
	/** True while the member login screen is shown. */
	public static boolean loginShowing;
	/** The device's city, as the lists show it. */
	public static String cityName;

	private AppUtils() {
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
	 * open it: a member tab opened while logged out shows the login screen.
	 */
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo info) {
		if (!"Member".equals(info.getSysTabName()) || isLogin(context)) {
			return false;
		}
		if (!loginShowing) {
			loginShowing = true;
			context.startActivity(new Intent(context, MemberLayout1LoginActivity.class));
		}
		return true;
	}

	/** Whether a member is logged in, as kept in the MicroMallloginFile config. */
	public static boolean isLogin(Context context) {
		return (Boolean) ConfigUtils.readConfig(context, "MicroMallloginFile", "IsLogin", Boolean.FALSE, 2);
	}

	public static void setLogin(boolean login, Context context) {
		ConfigUtils.saveConfig(context, "MicroMallloginFile", "IsLogin", Boolean.valueOf(login), 2, true);
		if (!login) {
			// logged out: no member's id is left for the screens that post it (lottery, forms, orders)
			ConfigUtils.saveConfig(context, "MicroMallloginFile", "memberId", null, 5, true);
		}
	}

	/** The project's name on the app server: the app id. */
	public static String getProjectDB(Context context) {
		return AppsProjectInfo.getInstance(context).appID;
	}

	/** A JSONP answer "callback(...)" without its wrapper; other text as it is. */
	public static String subString(String data) {
		int open = data.indexOf('(');
		int close = data.lastIndexOf(')');
		if (open >= 0 && close > open && !data.trim().startsWith("{") && !data.trim().startsWith("[")) {
			return data.substring(open + 1, close);
		}
		return data;
	}

	/** The answer's JSON object, or null when it holds none. */
	public static JSONObject subStringToJSONObject(String data) {
		try {
			return new JSONObject(subString(data));
		} catch (JSONException e) {
			return null;
		}
	}

	/** The config's shop (product list) tab, or null when there is none. */
	public static AppsFragmentInfo getLynxProductListFragmentInfo(Context context) {
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(context).getAllTabList()) {
			if ("LynxProductList".equals(info.getSysTabName())) {
				return info;
			}
		}
		return null;
	}

	/** Metres between two points given in degrees. */
	public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The config's shop list tab, the merchants (sysTabName "LynxAbout_Merchant"), or null when there is none. */
	public static AppsFragmentInfo getLynxShopNameListFragmentInfo(Context context) {
		return tab(context, "LynxAbout_Merchant");
	}

	/** The config's posts tab (sysTabName "LynxPhoto-Info-Post"), or null when there is none. */
	public static AppsFragmentInfo getPostFragmentInfo(Context context) {
		return tab(context, "LynxPhoto-Info-Post");
	}

	private static AppsFragmentInfo tab(Context context, String sysTabName) {
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(context).getAllTabList()) {
			if (sysTabName.equals(info.getSysTabName())) {
				return info;
			}
		}
		return null;
	}

	/**
	 * The share grid: one cell per channel of R.array.share_channels; a tap tells the listener the
	 * channel's position (0, 1 WeChat friend and timeline, 2 Sina, 3 SMS, 4 Tencent, 5 e-mail).
	 */
	public static Dialog showShareGridDialog(Context context, ShareChannelSelectListener listener) {
		Dialog dialog = new Dialog(context, R.style.dialog_fullscreen);
		dialog.setContentView(R.layout.share_grid_dialog);
		ViewGroup grid = (ViewGroup) dialog.findViewById(R.id.share_grid);
		String[] channels = context.getResources().getStringArray(R.array.share_channels);
		for (int i = 0; i < channels.length; i++) {
			TextView cell = (TextView) grid.getChildAt(i);
			cell.setText(channels[i]);
			cell.setOnClickListener(new ShareChannelClickListener(listener, i));
		}
		return dialog;
	}

	/** The picture with rounded corners (a tenth of its smaller side), or null when there is none. */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}

	/** The answer's JSON array, or null when it holds none. */
	public static JSONArray subStringToJSONArray(String data) {
		try {
			return new JSONArray(subString(data));
		} catch (JSONException e) {
			return null;
		}
	}
}
