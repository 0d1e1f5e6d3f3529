package com.quamerio.shell.home_page.layout21;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.base.AppsMoreFragment;
import com.quamerio.base.AppsPageShowAdapter;
import com.quamerio.shell.home_page.layout20.Home_PageLayout20Fragment;

/**
 * Root of home page layout 21: the banner and tab list of layout 20 over the with-More tab list;
 * tabs past the eighth are reached through the More page.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayout21Fragment extends Home_PageLayout20Fragment {

	public Home_PageLayout21Fragment() {
	}

	public Home_PageLayout21Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	@Override
	protected PagerAdapter createBannerAdapter() {
		return new AppsPageShowAdapter(getActivity(), bannerImageViews());
	}

	@Override
	protected Handler createBannerHandler() {
		return new BannerAutoScrollHandler(this);
	}

	/** Hands a redirect on to the More page. */
	protected Runnable createMoreSendTask(String tabId, boolean isClick) {
		return new MoreFragmentSendTask(this, tabId, isClick);
	}

	/**
	 * A redirect to tab index: on a click, tabs past the eighth open the More page and are handed
	 * to it 50 ms later; without a click, only the More page is told.
	 */
	@Override
	public void sendDirect(String tabId, int index, boolean isClick) {
		if (!isClick) {
			if (index >= 8 && fragmentList.size() > 9) {
				((AppsMoreFragment) moreFragment).sendDirect(tabId, isClick);
			}
		} else if (fragmentList.size() > index) {
			if (index >= 8 && fragmentList.size() > 9) {
				select(8);
				new Handler().postDelayed(createMoreSendTask(tabId, isClick), 50);
			} else {
				select(index);
			}
		}
	}
}
