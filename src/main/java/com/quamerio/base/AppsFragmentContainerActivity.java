package com.quamerio.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.BitmapUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * Home-page container: a title bar over R.id.fragment_content, where the root fragment and the
 * pages pushed from it are shown. Back pops the stack, and leaves at the root.
 */
public class AppsFragmentContainerActivity extends AppsFragmentActivity implements
		View.OnClickListener {

	public static int screenWidth;
	public String version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		findViewById(R.id.navigation_back).setOnClickListener(this);
	}

	/** Builds and shows the root fragment; the home-page containers override it. */
	public void init() {
	}

	public void back() {
		AppsRootFragment navigation = currentFragment != null ? currentFragment.navigationFragment
				: rootFragment;
		if (navigation == null || navigation.isRoot()) {
			finish();
		} else {
			navigation.pop(1);
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.navigation_back) {
			back();
		}
	}

	/** Nothing in the app shows what this checks; it is kept for the containers that call it. */
	public void test() {
	}

	/** Reads the installed version name. */
	public void getVersion() {
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppLog.e("getVersion", e.toString());
		}
	}

	/** Opens the tab that a push names. */
	public void sendDirect(String tabId) {
		sendDirectFromNormalTab(tabId);
	}

	/** Opens the tab with this id from the root; the home-page containers override it. */
	public void sendDirectFromNormalTab(String customizeTabId) {
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(this).getAllTabList();
		for (int index = 0; index < tabs.size(); index++) {
			if (tabs.get(index).getCustomizeTabId().equals(customizeTabId)) {
				rootFragment.sendDirect(customizeTabId, index, true);
				break;
			}
		}
		BitmapUtils.pushTabId = null;
	}
}
