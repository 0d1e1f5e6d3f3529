/*
 * Opens the detail page of a recommended branch when its row is tapped. onClick puts the branch's
 * id and name into a Bundle on a new shop-detail fragment. It then pushes that fragment onto the
 * navigation stack of the activity the adapter was built with.
 */
package com.quamerio.shell.home_page.base.lynx3.adapter;

import android.os.Bundle;
import android.view.View;

import com.quamerio.base.AppsFragmentActivity;
import com.quamerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import com.quamerio.shell.home_page.base.lynx3.model.RecommendBranchInfoList;

final class BranchClickListener implements View.OnClickListener {

    final RecommendBranchAdapter adapter;
    final RecommendBranchInfoList branch;

    BranchClickListener(RecommendBranchAdapter adapter,
                        RecommendBranchInfoList branch) {
        this.adapter = adapter;
        this.branch = branch;
    }

    @Override
    public final void onClick(View view) {
        Home_PageLayaoutBaseLynxFragmentShopDetail fragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Id", branch.getId());
        bundle.putString("title", branch.getBranchName());
        fragment.setArguments(bundle);
        // The adapter's context must be an AppsFragmentActivity, or this cast throws
        // ClassCastException.
        AppsFragmentActivity fragmentActivity = (AppsFragmentActivity) adapter.context;
        fragmentActivity.rootFragment.navigationFragment.pushNext(fragment, true);
    }
}
