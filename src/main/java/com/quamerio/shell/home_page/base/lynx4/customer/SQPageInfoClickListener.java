/*
 * Opens the detail page for a tapped item by reading the SQPageInfo stored as the clicked view's
 * tag, so the view's tag must hold one. The item's id goes to the detail fragment's constructor
 * and its title to the "inforName" argument. The fragment is then pushed on the home fragment's
 * navigation fragment.
 */
package com.quamerio.shell.home_page.base.lynx4.customer;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentDetailIormation;

/**
 * 每个咨询选项item的点击事件
 * 
 */
final class SQPageInfoClickListener implements View.OnClickListener {

	final InfomationView infomationView;

	SQPageInfoClickListener(InfomationView infomationView_t) {
		this.infomationView = infomationView_t;
	}

	@Override
	public final void onClick(View view) {

		SQPageInfo info = (SQPageInfo) view.getTag();
		Home_PageLayaoutBaseLynxFragmentDetailIormation detailIormation = new Home_PageLayaoutBaseLynxFragmentDetailIormation(
				infomationView.homeFragment.navigationFragment, 0, info.getId());
		Bundle bundle = new Bundle();
		bundle.putString("inforName", info.getTitle());
		detailIormation.setArguments(bundle);
		infomationView.homeFragment.navigationFragment.pushNext(detailIormation, true);

	}
}
