/*
 * Opens the detail page for one tapped PageInfo. The item's id and title go into the argument
 * Bundle under "id" and "inforName". The new detail fragment is then pushed through the home page
 * fragment that the adapter holds.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.vo.PageInfo;
import com.quamerio.shell.tabs.photo_info_tab_level2.layout2.Photo_Info_Tab_Level2Layout2DetailFragment;

final class PageInfoClickListener implements View.OnClickListener {

	final PageInfoAdapter adapter;
	final PageInfo info;

	PageInfoClickListener(PageInfoAdapter adapter_t, PageInfo info_t) {
		this.adapter = adapter_t;
		this.info = info_t;
	}

	@Override
	public final void onClick(View v) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("id", info.getId());
		bundle.putString("inforName", info.getTitle());

		Photo_Info_Tab_Level2Layout2DetailFragment fragment = new Photo_Info_Tab_Level2Layout2DetailFragment(
				adapter.getHomePageFragment(), 0);
		fragment.setArguments(bundle);
		adapter.getHomePageFragment().pushNext(fragment, true);

	}
}
