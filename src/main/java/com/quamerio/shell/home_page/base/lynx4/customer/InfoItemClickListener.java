/*
 * Opens the detail screen for one information item: each click builds a Bundle with the item's id
 * and title and pushes a new detail fragment through the home page fragment.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.vo.PageInfo;
import com.quamerio.shell.tabs.photo_info_tab_level2.layout2.Photo_Info_Tab_Level2Layout2DetailFragment;

final class InfoItemClickListener implements View.OnClickListener {
	final InfomationView infomationView;
	final PageInfo pageInfo;

	InfoItemClickListener(InfomationView infomationView, PageInfo pageInfo) {
		this.infomationView = infomationView;
		this.pageInfo = pageInfo;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("id", pageInfo.getId());
		bundle.putString("inforName", pageInfo.getTitle());
		// A new fragment is built per click, so each push gets its own arguments Bundle.
		Photo_Info_Tab_Level2Layout2DetailFragment photo_Info_Tab_Level2Layout2DetailFragment = new Photo_Info_Tab_Level2Layout2DetailFragment(
				infomationView.getHomePageFragment(), 0);
		photo_Info_Tab_Level2Layout2DetailFragment.setArguments(bundle);
		infomationView.getHomePageFragment().pushNext(photo_Info_Tab_Level2Layout2DetailFragment, true);
	}
}
