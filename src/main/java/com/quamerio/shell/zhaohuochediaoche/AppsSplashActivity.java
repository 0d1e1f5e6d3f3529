package com.quamerio.shell.zhaohuochediaoche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.quamerio.apn.client.NotificationStarter;
import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

/**
 * Launcher: notes the screen size, reads the project config and, after a moment, opens the
 * home-page container of the configured layout: layoutNN opens
 * com.quamerio.shell.home_page.layoutNN.Home_PageLayoutNNFragmentActivity, or, for a layout that
 * has only its root fragment, AppsFragmentContainerActivity showing Home_PageLayoutNNFragment.
 */
public class AppsSplashActivity extends Activity implements Runnable {

	/** Screen height in pixels. */
	public static int screenHeight;
	public static int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		AppsFragmentContainerActivity.screenWidth = screenWidth;
		AppsDataInfo.getInstance(this);
		// starts the push client, as a boot or a network change does
		sendBroadcast(new Intent(new NotificationStarter().getKickAction()).setPackage(getPackageName()));
		new Handler().postDelayed(this, 1000);
	}

	@Override
	public void run() {
		String layout = AppsDataInfo.homePageLayout;
		String home = "com.quamerio.shell.home_page." + layout + ".Home_Page"
				+ Character.toUpperCase(layout.charAt(0)) + layout.substring(1) + "Fragment";
		Intent intent;
		try {
			intent = new Intent(this, Class.forName(home + "Activity"));
		} catch (ClassNotFoundException e) {
			intent = new Intent(this, AppsFragmentContainerActivity.class);
			intent.putExtra(AppsFragmentContainerActivity.ROOT_FRAGMENT, home);
		}
		// the tabs that a home page may lead to (the shop home's grid of tabs)
		intent.putParcelableArrayListExtra("fragmentNetMoreList",
				new java.util.ArrayList<AppsFragmentInfo>(AppsDataInfo.getInstance(this).getAllTabList()));
		startActivity(intent);
		finish();
	}
}
