package com.quamerio.shell.tabs.lynxabout_merchant.layout1;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.zhaohuochediaoche.R;

/** The banner's pages: one advert branch each, its picture and title; a tap goes to the list adapter. */
final class BannerPagerAdapter extends PagerAdapter {
	final LynxAbout_MerchantLayout1ListViewAdapter adapter;

	BannerPagerAdapter(LynxAbout_MerchantLayout1ListViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public int getCount() {
		return adapter.bannerList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SQPageInfo info = adapter.bannerList.get(position);
		View page = LayoutInflater.from(container.getContext()).inflate(
				R.layout.adapter_tabs_lynxabout_merchant_layout1_banner_page, container, false);
		((TextView) page.findViewById(R.id.merchant_banner_title)).setText(info.getTitle());
		adapter.loadImage((ImageView) page.findViewById(R.id.merchant_banner_image), info.getPicture1(), position);
		page.setOnClickListener(adapter);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
