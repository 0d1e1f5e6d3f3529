package com.quamerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quamerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import com.quamerio.base.vo.AppsFragmentInfo;
import com.quamerio.zhaohuochediaoche.R;

final class ProductItemClickListener
	implements AdapterView.OnItemClickListener
{
	final MemberLayout1Fragment_Collet fragment;

	ProductItemClickListener(
			MemberLayout1Fragment_Collet fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// A fresh info object takes the tab id, sys tab name and layout of the one it replaces, and
		// the products' title.
		AppsFragmentInfo previousInfo = this.fragment.fragmentInfo;
		this.fragment.fragmentInfo = new AppsFragmentInfo();
		this.fragment.fragmentInfo.setCustomizeTabId(previousInfo.getCustomizeTabId());
		this.fragment.fragmentInfo.setTitle(this.fragment.context.getResources().getString(R.string.micromall_products));
		this.fragment.fragmentInfo.setSysTabName(previousInfo.getSysTabName());
		this.fragment.fragmentInfo.setLayout(previousInfo.getLayout());
		Bundle bundle = new Bundle();
		// The record id of the productList entry at the clicked position is passed to the detail
		// fragment as mId.
		bundle.putSerializable("mId", this.fragment.productList.get(position).getRecordId());
		LynxProductListLayout1FragmentDetail detailFragment = new LynxProductListLayout1FragmentDetail();
		detailFragment.setArguments(bundle);
		detailFragment.mIsFromProductCerter = true;
		this.fragment.navigationFragment.pushNext(detailFragment, true);
		detailFragment.fragmentInfo = this.fragment.fragmentInfo;
	}
}
