/*
 * Keeps layout 21's banner, tab list and redirect rules and swaps only the pieces layout 21 builds
 * through its factory methods: the banner's pager adapter, the auto-scroll handler and the task
 * that hands a redirect to the More page.
 */
package com.quamerio.shell.home_page.layout22;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsShowPageAdapter;
import com.quamerio.shell.home_page.layout21.Home_PageLayout21Fragment;

/** Root of home page layout 22: as layout 21, with this layout's own helpers. */
@SuppressLint("ValidFragment")
public class Home_PageLayout22Fragment extends Home_PageLayout21Fragment {

	public Home_PageLayout22Fragment() {
	}

	public Home_PageLayout22Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	@Override
	protected PagerAdapter createBannerAdapter() {
		// Each call of bannerImageViews builds new AppsImageView pages that share the drawables of
		// AppsImageViewList.
		return new AppsShowPageAdapter(getActivity(), bannerImageViews());
	}

	@Override
	protected Handler createBannerHandler() {
		// This becomes mHandler. Layout 20's onDestroyView removes its message 1 and onCreateView
		// first sends it.
		return new BannerAutoScrollHandler(this);
	}

	@Override
	protected Runnable createMoreSendTask(String tabId, boolean isClick) {
		// Layout 21's sendDirect posts this 50 ms after select(8).
		return new MoreFragmentSendTask(this, tabId, isClick);
	}
}
