/*
 * Hosts the layout-21 home screen. onCreate always creates a new root fragment, copies the
 * home-page tabs into a private list, and gives the root fragment the tab list that includes More.
 * onResume passes any pending push tab id to sendDirect. sendDirectFromNormalTab locates the tab
 * by its customize id. When another tab is current, it posts a PopToRootSendTask one second later,
 * which pops to root first. Otherwise it switches right away, marking a Flexi-Form tab to open its
 * list if the route came from a push.
 */
package com.quamerio.shell.home_page.layout21;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.quamerio.base.AppsFragmentContainerActivity;
import com.quamerio.base.utilities.AppLog;
import com.quamerio.base.utilities.AppUtils;
import com.quamerio.base.vo.AppsDataInfo;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout21FragmentActivity extends
		AppsFragmentContainerActivity {

	private List<AppsFragmentInfo> fragmentInfoList = new ArrayList<AppsFragmentInfo>();

	public void loadFragmentList() {
		fragmentInfoList.clear();
		List<AppsFragmentInfo> homePageInfo = AppsDataInfo.getInstance(this)
				.getHomePageTabList();
		List<AppsFragmentInfo> moreFragments = AppsDataInfo.getInstance(this)
				.getAllTabWithMoreList();
		fragmentInfoList.addAll(homePageInfo);
		// The root fragment receives the list with More, not the home-page list kept in
		// fragmentInfoList.
		rootFragment.setFragmentList(moreFragments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The root fragment must exist before loadFragmentList uses it.
		rootFragment = new Home_PageLayout21Fragment(this, R.id.fragment_content);
		rootFragment.setFragmentListener(this);
		rootFragment.pushRoot(R.id.fragment_content, true, null);

		loadFragmentList();
		test();
		getVersion();
	}

	@Override
	public void onResume() {
		String tabId = AppUtils.pushTabId;
		if (!TextUtils.isEmpty(tabId)) {

			AppUtils.fromPush = true;
			sendDirect(tabId);
		}
		super.onResume();
	}

	@Override
	public void sendDirectFromNormalTab(final String customizeTabId) {

		List<AppsFragmentInfo> dataInfoList = AppsDataInfo.getInstance(this)
				.getAllTabList();
		for (int index = 0; index < dataInfoList.size(); index++) {
			AppsFragmentInfo infos = dataInfoList.get(index);
			AppLog.e("====" + index, "|" + infos.getCustomizeTabId());
			// Only the first matching tab is used; the break below ends the search.
			if (infos.getCustomizeTabId().equals(customizeTabId)) {
				AppLog.e("====", currentFragment + " |" + customizeTabId);
				final Home_PageLayout21Fragment rootFragment = (Home_PageLayout21Fragment) this.rootFragment;
				if (currentFragment == null
						|| currentFragment.fragmentInfo == null
						|| !currentFragment.fragmentInfo.getCustomizeTabId()
								.equals(customizeTabId)) {
					new Handler().postDelayed(new PopToRootSendTask(this,
							rootFragment, customizeTabId, index), 1000);
				} else {
					if (currentFragment.fragmentInfo.getSysTabName().equals(
							"Flexi-Form")
							&& AppUtils.fromPush == true) {
						currentFragment.fragmentInfo
								.setFlexiformlist("jumptoList");
						AppUtils.jumpToFlexiformList = true;
					}
					AppUtils.fromPush = false;
					rootFragment.sendDirect(customizeTabId, index, false);
				}
				break;
			}
		}

		// Cleared even when nothing matched, so a later onResume does not route the same id again.
		AppUtils.pushTabId = null;
	}

}
