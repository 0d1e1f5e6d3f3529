/*
 * Turns the information fragment's page list into list rows. A position whose entry is marked
 * first becomes a banner: a pager with one image per advertisement, and every advertisement title
 * joined in one text line. Every other position becomes a cell with a title, a short description
 * and an optional picture. The adapter holds no data of its own and reads the fragment's pageInfos
 * and context on each call.
 */
package com.quamerio.shell.home_page.base.lynx.information;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamerio.base.AppsShowHomePageAdapter;
import com.quamerio.base.utilities.ConvertUtils;
import com.quamerio.base.views.AppsFitnessImageView;
import com.quamerio.base.vo.SQPageInfo;
import com.quamerio.base.vo.nh.Advertisement;
import com.quamerio.zhaohuochediaoche.R;

import java.util.ArrayList;

/** The information list's rows: the advert banner first when there is one, then one row an item. */
final class InformationListAdapter extends BaseAdapter {
	/**
	 * The list reads fragment.pageInfos on every call, so changes to that list show only once the
	 * ListView is told its data changed.
	 */
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;

	InformationListAdapter(Home_PageLayaoutBaseLynxFragmentIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.pageInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.pageInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the recycler apart: type 0 is the banner and type 1 is a cell. A
		// recycled cell is therefore never handed to the banner position.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return fragment.pageInfos.get(position).isFirst() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SQPageInfo info = fragment.pageInfos.get(position);
		LayoutInflater inflater = LayoutInflater.from(fragment.context);
		if (info.isFirst()) {
			// The banner ignores convertView and is inflated anew on each call. Its pager and
			// image views are rebuilt every time the row is drawn.
			View view = inflater.inflate(R.layout.adapter_home_page_base_lynxinformation_banner, parent, false);
			ArrayList<AppsFitnessImageView> pages = new ArrayList<AppsFitnessImageView>();
			StringBuilder titles = new StringBuilder();
			for (Advertisement ad : info.getAdvertisementList()) {
				AppsFitnessImageView page = new AppsFitnessImageView(fragment.context);
				page.setContentDescription(ad.getTitle());
				page.startLoadImage(ad.getPhotoimage(), 0, true, null);
				pages.add(page);
				// The separator goes in only once text is already there. For ads titled "A" and
				// "B" the line reads "A | B", and with no ads it stays empty.
				titles.append(titles.length() > 0 ? " | " : "").append(ad.getTitle());
			}
			AppsShowHomePageAdapter pager = new AppsShowHomePageAdapter(fragment.context, pages);
			// The fragment receives taps on the banner's images.
			pager.setAppsShowImageViewListener(fragment);
			((ViewPager) view.findViewById(R.id.information_banner)).setAdapter(pager);
			((TextView) view.findViewById(R.id.information_banner_title)).setText(titles);
			return view;
		}
		// ListView hands back only a view of the same type, so a reused convertView here is always
		// a cell layout.
		View view = convertView != null ? convertView
				: inflater.inflate(R.layout.adapter_home_page_base_lynxiniormation_cell, parent, false);
		((TextView) view.findViewById(R.id.textview_title)).setText(info.getTitle());
		((TextView) view.findViewById(R.id.textview_desc)).setText(info.getBriefDescription());
		AppsFitnessImageView image = (AppsFitnessImageView) view.findViewById(R.id.imageView1);
		// Clears the picture a recycled row showed before. A row with no picture then stays blank,
		// and one still loading never shows another item's image.
		image.setImageDrawable(null);
		if (!ConvertUtils.stringIsEmpty(info.getPicture1())) {
			image.startLoadImage(info.getPicture1(), position, true, null);
		}
		return view;
	}
}
