/*
 * Broadcast receiver that turns filter and search broadcasts into fragment state. Each of the six
 * filter actions given at construction sets filterType from 0 to 5, and every one except the first
 * also stores the matching id from the intent extras. The per-app shop search action stores the
 * keyword and runs the search.
 */
package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quamerio.base.vo.AppsProjectInfo;

final class FilterActionReceiver extends BroadcastReceiver {
	final LynxAbout_MerchantLayout1Fragment fragment;
	private String searchText;
	final String allAction;
	final String categoryAction;
	final String productAction;
	final String provinceAction;
	final String cityAction;
	final String areaAction;
	
	FilterActionReceiver(final LynxAbout_MerchantLayout1Fragment fragment,
			String allAction,String categoryAction,String productAction,
			String provinceAction,String cityAction,String areaAction) {
		super();
		this.fragment = fragment;
		this.allAction = allAction;
		this.categoryAction = categoryAction;
		this.productAction = productAction;
		this.provinceAction = provinceAction;
		this.cityAction = cityAction;
		this.areaAction = areaAction;
	}
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// needRefreshList runs for every broadcast before the action is matched, including
		// broadcasts that match no action.
		fragment.needRefreshList();
		if (intent.getAction().equals(allAction)) {
			fragment.filterType = 0;
		} else if (intent.getAction().equals(categoryAction)) {
			fragment.filterType = 1;
			// Filter actions after the first read an extra, so their intents need a non-null
			// extras bundle.
			fragment.categoryCode = intent.getExtras().getString("mCategorycode");
		} else if (intent.getAction().equals(productAction)) {
			fragment.filterType = 2;
			fragment.productId = intent.getExtras().getString("productId");
		} else if (intent.getAction().equals(provinceAction)) {
			fragment.filterType = 3;
			fragment.provinceId = intent.getExtras().getString("provinceId");
		} else if (intent.getAction().equals(cityAction)) {
			fragment.filterType = 4;
			fragment.cityId = intent.getExtras().getString("cityId");
		} else if (intent.getAction().equals(areaAction)) {
			fragment.filterType = 5;
			fragment.area = intent.getExtras().getString("area");
		}
		else if (intent.getAction().equals("shopSearch" + AppsProjectInfo.getInstance(fragment.context).appID)) {
			this.searchText = intent.getExtras().getString("text");
			// searchText only keeps the most recent keyword; the fragment's field receives the
			// same value.
			fragment.searchKeyword = this.searchText;
			fragment.searchWord();
		}
	}
}
