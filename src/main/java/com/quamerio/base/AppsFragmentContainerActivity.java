package com.quamerio.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.List;

/**
 * Home-page container: a title bar over R.id.fragment_content, where the root fragment and the
 * pages pushed from it are shown. Back pops the stack, and leaves at the root. Started with the
 * extra ROOT_FRAGMENT, it shows that root fragment class over the with-More tab list.
 */
public class AppsFragmentContainerActivity extends AppsFragmentActivity implements
		View.OnClickListener {

	public static final String ROOT_FRAGMENT = "rootFragment";
	public static int screenWidth;
	public String version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		findViewById(R.id.navigation_back).setOnClickListener(this);
		init();
	}

	/** Builds and shows the root fragment that the intent names; home-page containers override it. */
	public void init() {
		String root = getIntent().getStringExtra(ROOT_FRAGMENT);
		if (rootFragment == null && root != null) {
			try {
				rootFragment = (AppsRootFragment) Class.forName(root)
						.getConstructor(AppsFragmentActivity.class, int.class)
						.newInstance(this, R.id.fragment_content);
				rootFragment.setFragmentListener(this);
				rootFragment.pushRoot(R.id.fragment_content, true, null);
				rootFragment.setFragmentList(AppsDataInfo.getInstance(this).getAllTabWithMoreList());
			} catch (Exception e) {
				AppLog.e("init", root + ": " + e);
			}
		}
	}

	/** A pending push opens its tab. */
	@Override
	public void onResume() {
		String tabId = AppUtils.pushTabId;
		if (!TextUtils.isEmpty(tabId)) {
			AppUtils.fromPush = true;
			sendDirect(tabId);
		}
		super.onResume();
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

	/**
	 * Opens the tab with this id from the root, after 1 s back at the root when another tab shows;
	 * the home-page containers override it.
	 */
	public void sendDirectFromNormalTab(final String customizeTabId) {
		List<AppsFragmentInfo> tabs = AppsDataInfo.getInstance(this).getAllTabList();
		for (int index = 0; index < tabs.size(); index++) {
			if (tabs.get(index).getCustomizeTabId().equals(customizeTabId)) {
				final int tab = index;
				if (currentFragment == null
						|| !currentFragment.fragmentInfo.getCustomizeTabId().equals(customizeTabId)) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							rootFragment.popToRoot();
							rootFragment.sendDirect(customizeTabId, tab, true);
						}
					}, 1000);
				} else {
					AppUtils.fromPush = false;
					rootFragment.sendDirect(customizeTabId, index, false);
				}
				break;
			}
		}
		AppUtils.pushTabId = null;
	}
}
