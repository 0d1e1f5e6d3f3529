/*
 * Opens the shop detail screen for a tapped image in the shop strip. The image's integer tag
 * indexes the owner's shopList, and that entry's id and branch name go into the fragment's
 * arguments. The push goes through the navigation stack of the activity that is the owner's
 * context.
 */
package com.quamerio.shell.home_page.base.lynx.view4;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import com.quamerio.shell.home_page.base.lynx3.model.RecommendBranchInfoList;

final class ShopImageClickListener implements View.OnClickListener{

	final LynxShopListView owner;
	final ImageView imageView;
	
	ShopImageClickListener(LynxShopListView outerClass, ImageView image){
		owner = outerClass;
		imageView = image;
	}
	
	@Override
	public void onClick(View v) {
		Home_PageLayaoutBaseLynxFragmentShopDetail fragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
		Bundle bundle = new Bundle();
		

		// The tag is valid only while shopList matches the images, which showUi rebuilds together.
		bundle.putSerializable("Id",owner.shopList.get((Integer)imageView.getTag()).getId());
		bundle.putString("title", owner.shopList.get((Integer)imageView.getTag()).getBranchName());
		fragment.setArguments(bundle);
		((AppsFragmentActivity) owner.context).rootFragment.navigationFragment.pushNext(
				fragment, true);
	}

}
