package com.quamerio.shell.zhaohuochediaoche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.zhaohuochediaoche.R;

/**
 * Launcher: notes the screen size, reads the project config and, after a moment, opens the
 * home-page container of the configured layout (layoutNN opens
 * com.quamerio.shell.home_page.layoutNN.Home_PageLayoutNNFragmentActivity).
 */
public class AppsSplashActivity extends Activity implements Runnable {

	/** Screen height in pixels. */
	public static int a;
	public static int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		a = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		AppsFragmentContainerActivity.screenWidth = screenWidth;
		AppsDataInfo.getInstance(this);
		new Handler().postDelayed(this, 1000);
	}

	@Override
	public void run() {
		String layout = AppsDataInfo.homePageLayout;
		String container = "com.quamerio.shell.home_page." + layout + ".Home_Page"
				+ Character.toUpperCase(layout.charAt(0)) + layout.substring(1) + "FragmentActivity";
		try {
			startActivity(new Intent(this, Class.forName(container)));
		} catch (ClassNotFoundException e) {
			AppLog.e("AppsSplashActivity", "no home page " + container);
		}
		finish();
	}
}
